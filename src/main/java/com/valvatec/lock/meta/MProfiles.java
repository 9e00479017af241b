package com.valvatec.lock.meta;

import com.valvatec.lock.App;

import java.util.HashSet;
import java.util.Set;

/**
 * Profiles live in "cf" under their own names (a set of package names each); "profile" names the
 * current one.
 */
public class MProfiles {
	static final String CURRENT = "profile";
	public static String current;

	public static void init() {
		current = App.getPrefs().getString(CURRENT, null);
	}

	public static Set getApps(String name) {
		// The set from getStringSet must not be changed, so callers get a copy.
		return new HashSet(App.getPrefs().getStringSet(name, new HashSet()));
	}

	/**
	 * Stores the profile and makes it the current one, so its packages are the locked ones.
	 */
	public static void save(String name, Set packages) {
		// commit writes before it returns, so MApps.init rebuilds the locked set from the new
		// profile.
		App.getPrefs().edit().putStringSet(name, packages).putString(CURRENT, name).commit();
		current = name;
		MApps.init();
	}
}
