/*
 * Application subclass that starts crash reporting, analytics, networking and one shared banner ad
 * when the process starts, and exposes itself through a static accessor. onCreate stores the
 * instance, builds the ad request, inflates the ad view and loads it, then schedules a config task
 * with a DelayConfig of 10.
 */
package com.lorvitec;

import android.app.Application;
import android.view.LayoutInflater;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.scheduler.ConfigScheduler;
import com.lorvitec.scheduler.DelayConfig;
import com.lorvitec.network.NetworkManager;

import io.fabric.sdk.android.Fabric;

public class LorviTecApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null for any caller that runs before the application
	 * has been created.
	 */
	private static LorviTecApplication instance;

	private AdView adView;

	private AdRequest adRequest;

	public static LorviTecApplication getInstance() {
		return instance;
	}

	private void initAdView() {
		adView = (AdView) LayoutInflater.from(this).inflate(R.layout.ad_view,
				null, false);
	}

	public void loadAd() {
		adView.loadAd(adRequest);
	}

	public AdView getAdView() {
		return adView;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Fabric.with(this, new Crashlytics());
		instance = this;
		// Built before initAdView and loadAd run below, because loadAd passes this request to the
		// ad view.
		adRequest = new AdRequest.Builder().build();
		AnalyticsManager.getInstance().initialize(this);
		NetworkManager.getInstance().configure(this);
		initAdView();
		loadAd();
		ConfigScheduler.schedule(new DelayConfig(10));
	}
}
