package com.valvatec.lock;

import android.content.Context;

/**
 * Start-up work that the screens rely on.
 */
public class Start {
	public static void init(Context context) {
		// Sets ThemeBridge.themeContext so the lock can read the theme background.
		Themes.initThemeContext(context);
	}
}
