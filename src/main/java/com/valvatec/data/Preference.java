package com.valvatec.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one preference file, "cf", that Pref, sharedpreferences and the battery settings all use.
 */
public class Preference {
	static SharedPreferences prefs;

	/**
	 * get() returns null until this has run.
	 */
	public static void init(Context context) {
		prefs = context.getSharedPreferences("cf", Context.MODE_MULTI_PROCESS);
	}

	public static SharedPreferences get() {
		return prefs;
	}
}
