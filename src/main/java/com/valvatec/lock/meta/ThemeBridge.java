package com.valvatec.lock.meta;

import android.content.Context;

/**
 * The theme in force, shared between the theme page and the lock screen.
 */
public class ThemeBridge {
	/**
	 * Set to true when the custom theme is picked.
	 */
	public static boolean themeChanged;
	/**
	 * Context of the theme package the lock draws from; null until Themes.initThemeContext sets it.
	 */
	public static Context themeContext;
}
