package com.valvatec.lock;

/**
 * Build-wide settings.
 */
public class SysConfig {
	/**
	 * utm_source value of the store links to themes, already URL-encoded with its "=".
	 */
	public static String GOOGLE_MARK = "%3Dapplock";
}
