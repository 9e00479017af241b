package com.valvatec.battery;

import com.valvatec.ad.INativeAd;

class BatteryView$3$1 implements INativeAd.AdClickListener {
	final BatteryView$3 owner;

	BatteryView$3$1(BatteryView$3 owner) {
		this.owner = owner;
	}

	/**
	 * Tapping an ad also removes the overlay.
	 */
	public void onClick(INativeAd data) {
		if (this.owner.view.unlockListener != null) {
			this.owner.view.unlockListener.removeOverlay();
		}
	}
}
