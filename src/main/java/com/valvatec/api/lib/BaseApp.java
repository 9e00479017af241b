package com.valvatec.api.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Keeps the application context and a main-thread handler for the whole process.
 */
public class BaseApp extends Application {
	private static Context context;
	private static Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Only the main process, named after the package, runs the shared set-up.
	 */
	public boolean shouldSkipInit() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// A null process list counts as the main process.
		if (am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				// Only this process's entry decides. A process with a suffixed name, such as
				// package + ":sub", skips.
				if (info.pid == Process.myPid())
					return !getPackageName().equals(info.processName);
			}
		}
		// When the process is not found, set-up runs.
		return false;
	}

	/**
	 * This is null until onCreate has run.
	 */
	public static Handler getHandler() {
		return handler;
	}

	public static Context getAppContext() {
		return context;
	}
}
