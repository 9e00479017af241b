// Stand-in for the ad SDK's com.valvatec.ad.INativeAd (a native ad) and its click listener.
package com.valvatec.ad;

public interface INativeAd {
	interface AdClickListener {
		void onClick(INativeAd data);
	}
}
