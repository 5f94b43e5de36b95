/*
 * A TextView that switches to the Roboto Medium font bundled in the app's assets whenever it is
 * constructed. Each of the four constructors first lets TextView apply the XML attributes and
 * styles, then calls applyMediumFont.
 */
package com.lorvitec.customtextviews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoMedium extends TextView {
    public TextViewRobotoMedium(Context context) {
        super(context);
        applyMediumFont();
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyMediumFont();
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyMediumFont();
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyMediumFont();
    }

    /**
     * Loads a new Typeface from assets on every construction. The check skips this in the layout
     * editor's preview, where the asset load is not wanted. ORing in SUBPIXEL_TEXT_FLAG keeps any
     * paint flags already set.
     */
    private void applyMediumFont() {
        if(!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
