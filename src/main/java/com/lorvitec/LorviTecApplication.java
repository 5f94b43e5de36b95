package com.lorvitec;

import a.a.a.a.f;

import android.app.Application;
import android.view.LayoutInflater;

import com.b.a.a_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.scheduler.ConfigScheduler;
import com.lorvitec.scheduler.DelayConfig;
import com.lorvitec.network.NetworkManager;

public class LorviTecApplication extends Application {

	private static LorviTecApplication instance;

	private AdView adView;

	private b_2 adRequest;

	public static LorviTecApplication getInstance() {
		return instance;
	}

	private void initAdView() {
		adView = (AdView) LayoutInflater.from(this).inflate(R.layout.ad_view,
				null, false);
	}

	public void loadAd() {
		// Throws if called before initAdView() has assigned adView.
		adView.a(adRequest);
	}

	public AdView getAdView() {
		return adView;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		f.a(this, new a_2());
		// Stored before the ad, analytics and network setup run so that code reached from them can
		// already read getInstance().
		instance = this;
		adRequest = new d_2().a();
		AnalyticsManager.getInstance().initialize(this);
		NetworkManager.getInstance().configure(this);
		// The ad view must exist before loadAd(), which dereferences it; adRequest was built above
		// for the same reason.
		initAdView();
		loadAd();
		ConfigScheduler.schedule(new DelayConfig(10));
	}
}
