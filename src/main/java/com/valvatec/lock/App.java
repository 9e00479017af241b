/*
 * Application class that sets up global services each time the process starts. onCreate records
 * the application context and returns early when shouldSkipInit says so. Otherwise it installs
 * leak watching, may force the English locale, and initializes preferences, media, the database,
 * tracking and the shared bitmap cache. It then starts the Worker and battery services and calls
 * the ad, MApps and MProfiles init methods. getPrefs gives every caller the same multi-process
 * preferences file.
 */
package com.valvatec.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.applock.security.password.space.R;
import com.diegocarloslima.byakugallery.lib.TileBitmapDrawable;
import com.valvatec.ad.AdMaster;
import com.valvatec.api.MediaCore;
import com.valvatec.api.lib.BaseApp;
import com.valvatec.api.lib.datatype.SDataType;
import com.valvatec.api.lib.io.ImageMaster;
import com.valvatec.battery.BatteryService;
import com.valvatec.common.SafeDB;
import com.valvatec.common.TrackerApi;
import com.valvatec.data.Configure;
import com.valvatec.data.Preference;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.MApps;
import com.valvatec.lock.meta.MProfiles;
import com.valvatec.lock.meta.Pref;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.Locale;

public class App extends BaseApp {
	public static Context appContext;
	static RefWatcher refWatcher;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the skip check so appContext exists even when the rest of setup is skipped.
		appContext = getApplicationContext();
		if (shouldSkipInit())
			return;

		refWatcher = LeakCanary.install(this);

		SDataType.init(this);
		if (Pref.useEnglish()
				 && getResources().getConfiguration().locale != Locale.ENGLISH) {
			Configuration configuration = getResources().getConfiguration();
			configuration.locale = Locale.ENGLISH;
			getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
		}

		Preference.init(this);
		MediaCore.init(this, ImageManager.baseDir);

		SafeDB.init(this, getHandler());
		TrackerApi.init(this, getString(R.string.ga_trackingId));
		ImageMaster.bitmapCache = TileBitmapDrawable.a(this);
		// ImageManager shares the same cache object as ImageMaster.
		ImageManager.bitmapCache = ImageMaster.bitmapCache;

		Start.init(this);
		startService(new Intent(this, Worker.class));
		startService(new Intent(this, BatteryService.class));
		AdMaster.init(this, Configure.adConfig);
		MApps.init();
		MProfiles.init();
	}

	public static RefWatcher getRefWatcher() {
		return refWatcher;
	}

	public static SharedPreferences getPrefs() {
		// MODE_MULTI_PROCESS lets separate processes see changes to the file; AddProfile checks
		// this file to find names already taken.
		return getAppContext().getSharedPreferences("cf", Context.MODE_MULTI_PROCESS);
	}
}
