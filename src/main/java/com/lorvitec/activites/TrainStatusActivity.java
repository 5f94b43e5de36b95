/*
 * Displays the running status of one train and lets the user refresh and share it. The launching
 * intent must carry a parcelable "result" and an int "selectedDay". The result goes to
 * DefaultTrainStatusPresenter, which drives the screen back through the TrainStatusView methods
 * such as showStatus, showStations and showJourneyOver. Swipe and the refresh menu item both call
 * presenter.refresh with the train number and day. Sharing hides the ad container, then runs
 * presenter.share, and comes back through showShareDialog.
 */
package com.lorvitec.activites;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvitec.R;
import com.lorvitec.LorviTecApplication;
import com.lorvitec.adapter.StationAdapter;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.callbacks.ShareTargetListener;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.dialog.NoInternetDialog;
import com.lorvitec.dialog.ShareDialog;
import com.lorvitec.trainstatus.TrainStatusPresenter;
import com.lorvitec.trainstatus.DefaultTrainStatusPresenter;
import com.lorvitec.trainstatus.TrainStatusView;

import java.util.ArrayList;

public class TrainStatusActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
		ShareTargetListener, TrainStatusView {

	/**
	 * Set only in showStatus; refreshStatus and setupAdapter read it, so the presenter must have
	 * called showStatus before either runs.
	 */
	private TrainStatusApi trainStatus;
	private StationAdapter statusAdapter;
	private RecyclerView recyclerView;

	private LinearLayout journeyOverView;
	private int selectedDay;
    private LayoutInflater layoutInflater;
	SwipeRefreshLayout swipeRefreshLayout;
	private MenuItem refreshMenuItem;
	private TextView titleView;
	private TextView subtitleView;
	private FrameLayout adContainer;
    TrainStatusPresenter presenter;

    private NoInternetDialog shareFlowController;
    private TextView reachedTimeView;
    private TextView delayTimeView;
    private TextView cancelTimeView;
    private final Handler handler = new Handler();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results_layout);
        layoutInflater = getLayoutInflater();
        setupToolbar();
        shareFlowController = new NoInternetDialog();

		// getExtras is dereferenced directly, so starting this activity without extras fails; a
		// missing selectedDay reads as 0.
		Bundle bundle = getIntent().getExtras();
		TrainStatusApi result = (TrainStatusApi) bundle.getParcelable("result");
		selectedDay = bundle.getInt("selectedDay");
		bindViews();

        // Built after bindViews, so that view callbacks made while the result loads find the views
        // already bound.
        presenter = new DefaultTrainStatusPresenter(this, this);
        presenter.load(result);
        attachAdContainer();
	}

    @Override
    protected void onPause() {
        super.onPause();
        detachAdContainer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        attachAdContainer();
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_train_status, menu);
		// refreshMenuItem exists only from here on, and attach comes after it, so presenter calls
		// that hide the item rely on the menu being built. refreshMenu invalidates the menu, which
		// makes this method run again and calls attach once more.
		refreshMenuItem = menu.findItem(R.id.refresh);
        presenter.attach();
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected void onDestroy() {
        LorviTecApplication.getInstance().loadAd();
        presenter.detach();
        super.onDestroy();
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
            shareStatus();
			break;
		case R.id.refresh:
			refreshStatus();
			trackActionBarRefresh();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    private void trackActionBarRefresh() {
        AnalyticsManager.getInstance().trackEvent("useraction", "trainstatus",
                "actionbarrefresh");
    }

    private void trackSwipeRefresh() {
        AnalyticsManager.getInstance().trackEvent("useraction", "trainstatus",
                "swipetorefresh");
    }

	@Override
	public void stopRefreshAfter(long delay) {
		// Each call makes a fresh Handler and posts on it, so each delay runs on its own. For
		// example, with delay 2000 the spinner is set off two seconds later, even if
		// stopRefreshing already ran.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(false);
			}
		}, delay);
	}

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideRefreshMenuItem() {
        refreshMenuItem.setVisible(false);
    }

    @Override
    public void showRetryMessage() {
        Toast.makeText(this, getResources().getString(R.string.pls_try_again_message),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showJourneyOver() {
        swipeRefreshLayout.setVisibility(View.GONE);
        journeyOverView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTargetSelected(ResolveInfo resolved, Intent intent) {
		final ActivityInfo activity = resolved.activityInfo;
		intent.setComponent(new ComponentName(
				activity.applicationInfo.packageName, activity.name));
		startActivity(intent);
		trackShare(activity.applicationInfo.packageName);
	}

	private void trackShare(String packageName) {
        AnalyticsManager.getInstance().trackEvent("useraction", "share", "" + packageName);
	}

    @Override
    public void showShareDialog(Uri uri, String mimeType) {
        // Re-shows the ad container that shareStatus hid before the share was built.
        adContainer.setVisibility(View.VISIBLE);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Permissions are granted before the dialog appears, because the target the user will pick
        // is not known yet.
        grantShareUriPermission(shareIntent, uri);
        new ShareDialog(this, shareIntent, getString(R.string.share_dialog_title), this).show();
    }

    // Lets every app that can receive the share read the shared uri
    private void grantShareUriPermission(Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY limits the grant to activities that accept the default category, the
        // same set an implicit send would reach.
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

	private void attachAdContainer() {
        if(adContainer != null) {
            // Removing first makes repeat calls harmless. onCreate and the following onResume both
            // attach, and without the removal the second addView would get a view that already has
            // this container as its parent.
            adContainer.removeView(LorviTecApplication.getInstance().getAdView());
            adContainer.addView(LorviTecApplication.getInstance().getAdView());
        }
	}

	private void detachAdContainer() {
        if(adContainer != null) {
            adContainer.removeView(LorviTecApplication.getInstance().getAdView());
        }
	}

	private void shareStatus() {
		// The container is set to GONE first and presenter.share runs 100 ms later, which gives
		// the layout a pass without the ad before sharing. showShareDialog makes the container
		// visible again.
		adContainer.setVisibility(View.GONE);
		handler.postDelayed(new Runnable(){
          @Override
          public void run(){
              presenter.share();
          }
      }, 100);
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// When there is no action bar, setupActionBar is skipped, and titleView and subtitleView stay
		// null.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			setupActionBar(actionBar);
		}
	}

	private void setupActionBar(ActionBar actionBar) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setTitle(null);
		actionBar.setCustomView(R.layout.activity_resutls_custom_action_bar);
		titleView = (TextView) findViewById(R.id.ac_title);
		subtitleView = (TextView) findViewById(R.id.ac_sub_title);
		// A selected TextView is what lets a marquee ellipsize scroll, so a long subtitle can move
		// instead of staying cut off.
		subtitleView.setSelected(true);
	}
	
	@Override
	public void onRefresh() {
		refreshStatus();
		trackSwipeRefresh();
	}

	private void setupAdapter() {
		// Each call starts a new StationAdapter with an empty list, so stations and status lines
		// shown earlier are dropped until showStations and showStatusLines feed it again.
		statusAdapter = new StationAdapter(this, new ArrayList<>(), trainStatus.getStatusMessages(), layoutInflater);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(statusAdapter);
	}

	private void refreshStatus() {
		// The day goes out as text, so selectedDay 1 becomes "1", and the train number comes from
		// the latest status given to showStatus.
		presenter.refresh(trainStatus.getTrainNumber(), String.valueOf(selectedDay));
	}
	
	private void bindViews() {
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		adContainer = (FrameLayout) findViewById(R.id.ad_container);
		journeyOverView = (LinearLayout) findViewById(R.id.train_journy_over);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.action_bar_icon_color));
		reachedTimeView = (TextView) findViewById(R.id.train_reached_time);
		delayTimeView = (TextView) findViewById(R.id.train_delay_time);
		cancelTimeView = (TextView) findViewById(R.id.train_cancel_before_destination);
	}

    @Override
    public void showAdContainer() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoInternetDialog() {
        shareFlowController.show(this);
    }

    @Override
    public void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showStatus(TrainStatusApi trainStatus) {
        this.trainStatus = trainStatus;
        journeyOverView.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        setupAdapter();
    }

    @Override
    public void showStatusLines(ArrayList statusLines) {
        // statusAdapter is created in showStatus, so status lines and stations can only be shown
        // after that call.
        statusAdapter.setStatusLines(statusLines);
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showStations(ArrayList stations) {
        statusAdapter.setStations(stations);
    }

    @Override
    public void showSubtitle(String subTitle) {
        subtitleView.setText(subTitle);
    }

    @Override
    public void showReachedTime(String reachedTime) {
        reachedTimeView.setText(reachedTime);
    }

    @Override
    public void showDelayTime(String delayTime) {
        delayTimeView.setText(delayTime);
    }

    @Override
    public void showCancelTime(String cancelTime) {
        cancelTimeView.setText(cancelTime);
    }
}
