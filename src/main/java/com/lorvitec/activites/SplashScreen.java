/*
 * Shows the splash layout with its logo text recoloured and starts a SplashDelayThread, which
 * later opens BaseActivity and finishes this screen.
 */
package com.lorvitec.activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lorvitec.R;

public class SplashScreen extends AppCompatActivity {
	TextView logoTextView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen_layout);
		logoTextView  = (TextView)findViewById(R.id.logo_text_view);
		String heading = logoTextView.getText().toString();
        logoTextView.setText(styleHeading(heading));
		SplashDelayThread splashDelayThread = new SplashDelayThread(this);
		splashDelayThread.start();
	}

	private SpannableString styleHeading(String heading) {
		SpannableString styledHeading = new SpannableString(heading);
		int lorviTecHeadingColor = getResources().getColor(R.color.lorvitec_heading_color);
		int comHeadingColor = getResources().getColor(R.color.com_heading_color);
		// Uses the same split as BaseActivity's heading: 0 to length minus 4, then 11 to the end,
		// which meet at 11 for a 15-character text. Text shorter than 11 characters makes the
		// second setSpan throw.
		styledHeading.setSpan(new ForegroundColorSpan(lorviTecHeadingColor), 0,
				heading.length() - 4, 0);
		styledHeading.setSpan(new ForegroundColorSpan(comHeadingColor), 11,
				heading.length(), 0);
		return styledHeading;
	}
}
