/*
 * Keeps the locked packages in memory; init reloads them from the current profile, or empty
 * without one, and MProfiles.save calls it.
 */
package com.valvatec.lock.meta;

import com.valvatec.lock.App;

import java.util.HashSet;
import java.util.Set;

/**
 * The locked packages: those of the current profile.
 */
public class MApps {
	static Set locked = new HashSet();

	public static void init() {
		String profile = App.getPrefs().getString(MProfiles.CURRENT, null);
		locked = profile == null ? new HashSet() : MProfiles.getApps(profile);
	}

	public static boolean isLocked(String packageName) {
		return locked.contains(packageName);
	}
}
