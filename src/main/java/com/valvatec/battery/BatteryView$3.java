package com.valvatec.battery;

import android.animation.ObjectAnimator;
import android.content.Context;

import com.valvatec.ad.NativeAdMaster;
import com.valvatec.ad.NativeAdsScrollView;

class BatteryView$3 implements Runnable {
	final BatteryView view;
	final int percent;
	final Context context;

	BatteryView$3(BatteryView view, int percent, Context context) {
		this.view = view;
		this.percent = percent;
		this.context = context;
	}

	public void run() {
		// Animates the gauge from empty up to the starting percent over one second.
		ObjectAnimator animator = ObjectAnimator.ofInt(this.view.drawable,
				"percent", new int[] { 0, this.percent });
		animator.setDuration(1000L);
		animator.start();
		// The same placement key must be used for loading and for the scroll view.
		NativeAdMaster.getInstance("充电页").load();
		NativeAdsScrollView adsView = NativeAdsScrollView.create(this.context,
				"充电页", 3, new BatteryView$3$1(this));
		// adsView may be null, and adView is null after destroy, so both are checked.
		if (adsView != null && view.adView != null) {
			view.adView.addView(adsView);
		}
	}
}
