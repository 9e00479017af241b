package com.valvatec.lock;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.valvatec.battery.GetTopApp;
import com.valvatec.lock.meta.MApps;

/**
 * Watches the app in front and brings up UnlockApp for a locked one.
 */
public class Worker extends Service {
	/**
	 * Set by the lock after the right PIN; that package is let through until another one comes to
	 * the front.
	 */
	public static String unlockedPackage;

	GetTopApp topApp;
	String frontPackage;
	Handler handler = new Handler();
	Runnable loop = new Runnable() {
		@Override
		public void run() {
			check();
			// The next run is posted after check returns, so a slow check pushes the 500 ms poll
			// back.
			handler.postDelayed(this, 500);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		topApp = new GetTopApp(this);
		handler.post(loop);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY has the system restart the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(loop);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void check() {
		String top = topApp.getTopPackage();
		// Each app coming to the front is looked at once.
		if (top == null || top.equals(frontPackage))
			return;
		frontPackage = top;
		// The lock itself is in front while the PIN is entered.
		if (top.equals(getPackageName()) || top.equals(unlockedPackage))
			return;
		// Any other app in front ends the earlier unlock, so returning to that app asks for the
		// PIN again.
		unlockedPackage = null;
		if (MApps.isLocked(top)) {
			startActivity(new Intent(this, UnlockApp.class).putExtra("locked_package", top)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
