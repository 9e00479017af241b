package com.valvatec.battery;

import android.content.Context;

import com.valvatec.data.Preference;

/**
 * The charging screen's switch, kept in the shared "cf" preferences (on unless turned off).
 */
public class Sharedpreferences {
	/**
	 * The context is not used.
	 */
	public Sharedpreferences(Context context) {
	}

	public boolean isBatteryEnabled() {
		// Preference.init must have run first; the default true keeps the screen on.
		return Preference.get().getBoolean("battery", true);
	}
}
