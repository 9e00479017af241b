// Stand-in for the ad SDK's com.valvatec.ad.NativeAdsScrollView: with no ads, create() gives null.
package com.valvatec.ad;

import android.content.Context;
import android.view.View;

public class NativeAdsScrollView extends View {
	public NativeAdsScrollView(Context context) {
		super(context);
	}

	public static NativeAdsScrollView create(Context context, String placement, int count,
			INativeAd.AdClickListener listener) {
		return null;
	}
}
