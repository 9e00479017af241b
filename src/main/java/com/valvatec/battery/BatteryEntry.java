package com.valvatec.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * The battery state read from a BATTERY_CHANGED intent, and the notification text for it.
 */
public class BatteryEntry {
	Context context;
	int level;
	int scale;
	int status;
	int percent;
	boolean charging;

	public BatteryEntry(Context context, Intent intent) {
		this.context = context;
		update(intent);
		// update alone leaves percent and charging stale until refresh runs.
		refresh();
	}

	/**
	 * Takes the raw values of a new event; refresh() works out the percent and charging state.
	 */
	public void update(Intent intent) {
		level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		// Missing extras read as level 0 of scale 100, that is 0%.
		scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
				BatteryManager.BATTERY_STATUS_UNKNOWN);
	}

	public void refresh() {
		// This is integer division, so 57 of 200 gives 28. A scale extra of 0 throws
		// ArithmeticException.
		percent = level * 100 / scale;
		// A full battery still on the charger counts as charging (the trickle stage).
		charging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
	}

	public boolean isCharging() {
		return charging;
	}

	public int getPercent() {
		return percent;
	}

	public String getTitle(int percent) {
		return context.getString(R.string.battery_title, percent);
	}

	/**
	 * The charging stage, as BatteryView shows it: fast up to 30%, continuous below 100%, then trickle.
	 */
	public String getContent(int percent) {
		// For example, 30 reads fast, 31 continuous and 100 trickle.
		if (!charging) {
			return context.getString(R.string.battery_not_charging);
		} else if (percent > 99) {
			return context.getString(R.string.battery_trickle);
		} else if (percent > 30) {
			return context.getString(R.string.battery_continuous);
		}
		return context.getString(R.string.battery_fast);
	}
}
