// Stand-in for Play services' AdView: loading an ad shows a plain box with the word "Ad"; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads an ad. */
	public void loadAd(AdRequest request) {
		removeAllViews();
		TextView box = new TextView(getContext());
		box.setText("Ad");
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(Color.LTGRAY);
		addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
