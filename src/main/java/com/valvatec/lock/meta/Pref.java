package com.valvatec.lock.meta;

import android.content.SharedPreferences;

import com.valvatec.lock.App;

/**
 * Settings of the lock itself.
 */
public class Pref {
	/**
	 * App.onCreate asks useEnglish() before Preference.init, so this reads "cf" through App.
	 */
	static SharedPreferences prefs() {
		return App.getPrefs();
	}

	public static boolean useEnglish() {
		// Off unless set.
		return prefs().getBoolean("english", false);
	}

	/**
	 * The PIN, or "" while none has been chosen.
	 */
	public static String getPassword() {
		return prefs().getString("password", "");
	}

	public static void setPassword(String password) {
		// apply saves in the background; the next read already sees the new PIN.
		prefs().edit().putString("password", password).apply();
	}

	public static boolean isIntruderEnabled() {
		return prefs().getBoolean("intruder", false);
	}

	public static void setIntruderEnabled(boolean enabled) {
		prefs().edit().putBoolean("intruder", enabled).apply();
	}

	/**
	 * 0 is the plain lock, 1 to 3 a fake screen in front of it.
	 */
	public static int getFakeStyle(int def) {
		// def is returned while no style has been stored.
		return prefs().getInt("fake-style", def);
	}

	public static void setEmail(String email) {
		prefs().edit().putString("email", email).apply();
	}
}
