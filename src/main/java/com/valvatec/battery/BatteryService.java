/*
 * Runs the charging overlay. BatteryReceiver and the static helpers start the service with a "_c_"
 * power flag or an "_s_" screen flag. A battery-changed receiver keeps a shared BatteryEntry and
 * the active flag current, and it can also post a status notification. onStartCommand uses active
 * to decide whether to build a full-screen WidgetContainer holding a BatteryView or only refresh
 * it. The view calls removeOverlay back through UnlockListener to tear the overlay down, and the
 * next active start then builds a new one.
 */
package com.valvatec.battery;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.example.xiala.Notification;
import com.valvatec.commonview.WidgetContainer;

import java.util.HashMap;
import java.util.List;

public class BatteryService extends Service implements
		BatteryView.UnlockListener {
	public static void sendPowerConnected(Context context,
			boolean powerConnected) {
		Intent intent = new Intent(context, BatteryService.class);
		intent.putExtra("_c_", powerConnected);
		context.startService(intent);
	}

	public static void sendScreenState(Context context, boolean on) {
		Intent intent = new Intent(context, BatteryService.class);
		intent.putExtra("_s_", on);
		context.startService(intent);
	}

	BatteryEntry entry;
	boolean active;
	GetTopApp topApp;
	SharedPreferences preNoti;

	BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (view != null) {
				view.updateTime();
			}

		}
	};

	WidgetContainer container;
	BatteryView view;



	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	    final  Notification notification =new Notification(getApplication());
		 preNoti=getApplication().getSharedPreferences("cf",Context.MODE_WORLD_READABLE);

		// The service goes to the foreground with notification id 101 only when the "cf"
		// preference notification is 1 at creation. The receiver below rereads the flag on every
		// battery broadcast.
		if (preNoti.getInt("notification", 0)==1) {

			Log.i("aaa", preNoti.getInt("notification",6)+ "6------------------------");

			this.startForeground(101, notification.build());


		}

		registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				// The first battery broadcast creates the entry, and later ones update it in
				// place, so the view and the notification share one object.
				if (entry == null) {
					entry = new BatteryEntry(context, intent);
				} else {
					entry.update(intent);
					entry.refresh();
				}

				active = entry.isCharging();

				if (view != null) {
					view.updateBattery(entry);
				}

				int percent = entry.getPercent();

				if (preNoti.getInt("notification", 0) == 1) {
					Log.i("aaa", preNoti.getInt("notification", 6)+ "6------------------------");
					Log.i("aaa", "aaaaaa------------------------");
					notification.show(101, active, entry.getTitle(percent),
							entry.getContent(percent));

				}

			}
		}, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));

		topApp = new GetTopApp(this);

		loadHomePackages();
	}

	/**
	 * Used as a set of launcher package names; every value is true.
	 */
	HashMap homePackages = new HashMap();

	private void loadHomePackages() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> resolveInfoList = getPackageManager()
				.queryIntentActivities(intent, 0);
		if (resolveInfoList != null) {
			for (ResolveInfo r : resolveInfoList) {
				homePackages.put(r.activityInfo.packageName, true);
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		super.onStartCommand(intent, flags, startId);


		if (intent != null) {
			if (intent.hasExtra("_c_")) {
				active = intent.getBooleanExtra("_c_", false);
				if (active) {

					// A power connection only turns the overlay on when a home launcher is in
					// front, so plugging in while another app is open leaves active false.
					String topAppName = topApp.getTopPackage();


					if (!homePackages.containsKey(topAppName)) {
						active = false;
					}
				}
			} else if (!intent.hasExtra("_s_")) {
				return START_STICKY;
			}
			if (active) {
				if (container == null) {
					container = new WidgetContainer.Builder().setWidth(LayoutParams.MATCH_PARENT)
							.setHeight(LayoutParams.MATCH_PARENT)
							.setMode(1)
							.build(this);
					container.show();
					// Falls back to 50 percent until the first battery broadcast has created the
					// entry.
					int percent = 50;
					if (entry != null) {
						percent = entry.getPercent();
					}
					view = new BatteryView(this, R.layout.battery_view, percent);
					view.updateBattery(entry);
					view.setUnlockListener(this);
					container.addView(view.getView(), container.createLayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT,
							Gravity.CENTER));
					registerReceiver(timeTickReceiver, new IntentFilter(
							Intent.ACTION_TIME_TICK));
				} else {
					view.updateTime();
				}
			} else {
				if (view != null) {
					view.updateBattery(entry);
				}
			}
		}
		// A restart by the system delivers a null intent, which skips all the work above.
		return START_STICKY;
	}

	@Override
	public void removeOverlay() {
		if (container != null) {
			container.dismiss();
			if (view != null) {
				view.destroy();
			}
			container = null;
			view = null;
		}
		// The tick receiver may never have been registered, and unregisterReceiver then throws, so
		// every failure here is swallowed.
		try {
			unregisterReceiver(timeTickReceiver);
		} catch (Exception e) {
		} catch (Error e) {
		}
	}
}
