/*
 * Hosts the main screen: a toolbar, a side drawer of five text buttons and a container that holds
 * TrainStatusFragment, RecentSearchFragment or FeedbackFragment. onCreate wires every button to
 * onClick, which routes by view id and then runs closeDrawer, and it ends by placing
 * TrainStatusFragment. Each show method checks what the container already holds, so a repeated tap
 * keeps the current fragment instead of replacing it with a copy. Invite opens a ShareDialog whose
 * pick returns through onTargetSelected. A back press handles the drawer first, then returns to
 * TrainStatusFragment before leaving the activity.
 */
package com.lorvitec.activites;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.callbacks.ShareTargetListener;
import com.lorvitec.dialog.ShareDialog;
import com.lorvitec.screens.FeedbackFragment;
import com.lorvitec.screens.RecentSearchFragment;
import com.lorvitec.screens.TrainStatusFragment;
import com.lorvitec.scheduler.ConfigScheduler;

import java.util.List;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener,
		ShareTargetListener {

	private Toolbar toolbar;
	private TextView headingView;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private LinearLayout navigationDrawer;
	private TextView homeButton;
	private TextView recentSearchButton;
	private TextView feedBackButton;
	private TextView inviteFriendsButton;
	private TextView rateUsButton;

	@Override
	public void onClick(View v) {
		// Every branch, including unknown ids, falls through to closeDrawer, so any drawer tap
		// ends with that check.
		switch (v.getId()) {
		case R.id.home:
			showHomeFragment(null);
			break;

		case R.id.recent_search:
			showRecentSearchFragment();
			break;

		case R.id.feed_back:
			showFeedbackFragment();
			break;

		case R.id.invite_friends:
			shareApp();
			break;
		case R.id.rate_us:
			rateApp();
			break;

		default:
			break;
		}
		closeDrawer();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_base_navigationdrawer);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		navigationDrawer = (LinearLayout) findViewById(R.id.navigation_drawer);
		homeButton = (TextView) findViewById(R.id.home);
		headingView = (TextView) findViewById(R.id.heading);
		recentSearchButton = (TextView) findViewById(R.id.recent_search);
		feedBackButton = (TextView) findViewById(R.id.feed_back);
		inviteFriendsButton = (TextView) findViewById(R.id.invite_friends);
		rateUsButton = (TextView) findViewById(R.id.rate_us);
		drawerLayout = (DrawerLayout) findViewById(R.id.navigation_drawer_layout);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		drawerToggle.syncState();

		homeButton.setOnClickListener(this);
		recentSearchButton.setOnClickListener(this);
		feedBackButton.setOnClickListener(this);
		inviteFriendsButton.setOnClickListener(this);
		rateUsButton.setOnClickListener(this);

		String heading = headingView.getText().toString();
		headingView.setText(styleHeading(heading));
		showHomeFragment(null);
	}

	private void closeDrawer() {
		// navigationDrawer is closed only when it is open; when it is closed,
		// nothing happens.
		if (drawerLayout.isDrawerOpen(navigationDrawer)) {
			drawerLayout.closeDrawer(navigationDrawer);
		}
	}

	private SpannableString styleHeading(String heading) {
		SpannableString styledHeading = new SpannableString(heading);
		int lorviTecHeadingColor = getResources().getColor(
				R.color.lorvitec_heading_color);
		int comHeadingColor = getResources().getColor(R.color.com_heading_color);
		// Two spans split the text: the first colours indices 0 to length minus 4, the second 11
		// to the end. For a 15-character heading they meet at 11 (0–11 and 11–15). A heading
		// shorter than 11 characters makes the second setSpan throw, because its start passes its
		// end.
		styledHeading.setSpan(new ForegroundColorSpan(lorviTecHeadingColor),
				0, heading.length() - 4, 0);
		styledHeading.setSpan(new ForegroundColorSpan(comHeadingColor), 11,
				heading.length(), 0);
		return styledHeading;
	}

	private void showFeedbackFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The container's current entry is compared by type, so when a FeedbackFragment is already
		// shown nothing is replaced and its state is kept.
		Fragment fragment = fragmentManager.findFragmentById(R.id.container);
		if (!(fragment instanceof FeedbackFragment)) {
			FeedbackFragment feedbackFragment = new FeedbackFragment();
			fragmentManager.beginTransaction().replace(R.id.container, feedbackFragment).commit();
		}
	}

	private void showRecentSearchFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.container);
		if (!(fragment instanceof RecentSearchFragment)) {
			RecentSearchFragment recentSearchFragment = new RecentSearchFragment();
			fragmentManager.beginTransaction().replace(R.id.container, recentSearchFragment).commit();
		}
	}

	private void shareApp() {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_text));
		shareIntent.setType("text/plain");
		new ShareDialog(this, shareIntent, getResources().getString(R.string.send_to), this).show();
	}

	private void rateApp() {
		ConfigScheduler.openRateApp(this);
	}

	@Override
	public void onTargetSelected(ResolveInfo resolved, Intent intent) {
		final ActivityInfo activity = resolved.activityInfo;
		// The explicit ComponentName pins the send intent to the one activity picked in the
		// dialog. Its package name is then logged as the invite label, and a null name becomes the
		// text "null" through string concatenation.
		intent.setComponent(new ComponentName(
				activity.applicationInfo.packageName, activity.name));
		startActivity(intent);
		trackInviteAction(activity.applicationInfo.packageName);
	}

	private void trackInviteAction(String packageName) {
		AnalyticsManager.getInstance().trackEvent("useraction", "invite", "" + packageName);
	}

	@Override
	public void onBackPressed() {
		// When the drawer is open, it is closed and nothing else happens. Otherwise, if
		// the last entry in fragments is a TrainStatusFragment, the default back runs; any other
		// entry leads back to TrainStatusFragment. A null list throws NullPointerException, which
		// is caught and also ends in showHomeFragment.
		if (drawerLayout.isDrawerOpen(navigationDrawer)) {
			drawerLayout.closeDrawer(navigationDrawer);
		} else {
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			try {
				Fragment currentFragment = fragments.get(fragments.size() - 1);
				if (currentFragment instanceof TrainStatusFragment) {
					super.onBackPressed();
					return;
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			showHomeFragment(null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ConfigScheduler.start(this);
		ConfigScheduler.schedule(this);
	}

	public void startTrainSearch(View view) {
		switch (view.getId()) {
		case R.id.btn_search:
			showHomeFragment(null);
			break;
		default:
			break;
		}
	}

	public void showHomeFragment(Bundle data) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.container);
		// A new TrainStatusFragment is built only when the container holds something else; data,
		// when not null, is handed to it as its arguments before it is placed. When one is already
		// shown, data is dropped.
		if (!(fragment instanceof TrainStatusFragment)) {
			TrainStatusFragment statusFragment = new TrainStatusFragment();
			if (data != null) {
				statusFragment.setArguments(data);
			}
			fragmentManager.beginTransaction().replace(R.id.container, statusFragment).commit();
		}
	}
}
