/*
 * A TextView that uses the bundled Roboto Regular font. Each constructor runs TextView's own setup
 * first and then calls applyRegularFont, so the asset font replaces any typeface set from XML.
 */
package com.lorvitec.customtextviews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoRegular extends TextView {
    public TextViewRobotoRegular(Context context) {
        super(context);
        applyRegularFont();
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRegularFont();
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyRegularFont();
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyRegularFont();
    }

    /**
     * Does nothing in the layout editor preview. At runtime it loads the font file from assets for
     * this view and adds SUBPIXEL_TEXT_FLAG with a bitwise OR, so existing paint flags are kept.
     */
    private void applyRegularFont() {
        if(!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
