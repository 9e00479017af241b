// Stand-in for the ad SDK's com.valvatec.ad.AdMaster: init does nothing, no ads are shown.
package com.valvatec.ad;

import android.content.Context;

public class AdMaster {
	public static void init(Context context, Object config) {
	}
}
