// Stand-in for the ad SDK's com.valvatec.ad.NativeAdMaster: load() fetches nothing.
package com.valvatec.ad;

public class NativeAdMaster {
	private static final NativeAdMaster instance = new NativeAdMaster();

	public static NativeAdMaster getInstance(String placement) {
		return instance;
	}

	public void load() {
	}
}
