/*
 * Drives BatteryService through faked platform state: a registered home app, usage events saying
 * which package was last in front, and sticky battery broadcasts. The tests start the service
 * through BatteryReceiver, then inspect the overlay windows in the window manager, the stage
 * images by resource id, a closing swipe, and the notification text. Each helper idles the main
 * looper for two seconds so that posted work runs before the asserts.
 */
package com.valvatec.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valvatec.data.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Registers com.home as the package answering the home intent, so that com.home resolves
		// as the home app.
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.packageName = "com.home";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
		// Cleared so that getNextStartedService in plugIn returns the service started in this
		// test.
		shadowOf(app).clearStartedServices();
	}

	void front(String pkg) {
		// Records a move to the foreground one second ago, making pkg the latest app in front.
		shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
				.addEvent(pkg, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
	}

	void battery(int level, int status) {
		// Sticky, so a receiver registered later still gets it; with a scale of 100 the level is
		// the percent.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, status));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The charger goes in: the receiver starts the service, which handles the command. */
	BatteryService plugIn() {
		new BatteryReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
		BatteryService service = Robolectric.buildService(BatteryService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return service;
	}

	List<View> overlays() {
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(
				Context.WINDOW_SERVICE))).getViews();
	}

	static int res(ImageView view) {
		// Gives the resource id the drawable was made from, so it can be compared with R.drawable
		// ids.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void chargingOnHomeShowsOverlayWithStages() {
		front("com.home");
		battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
		BatteryView view = plugIn().view;
		assertEquals(1, overlays().size());
		assertEquals(45, view.drawable.percent);
		assertEquals(View.VISIBLE, view.batteryStatus.getVisibility());
		assertEquals(R.drawable.continuous1, res(view.continuous));
		assertEquals(R.drawable.trickle, res(view.trickle));

		// Reaching full at 100 switches the trickle stage image.
		battery(100, BatteryManager.BATTERY_STATUS_FULL);
		assertEquals(100, view.drawable.percent);
		assertEquals(R.drawable.trickle1, res(view.trickle));

		// Unplugged, the same view hides its charging status and shows the plug tip.
		battery(100, BatteryManager.BATTERY_STATUS_DISCHARGING);
		assertEquals(View.GONE, view.batteryStatus.getVisibility());
		assertEquals(View.VISIBLE, view.plugTip.getVisibility());
	}

	@Test
	public void noOverlayOverAnotherApp() {
		front("com.other");
		battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
		// With another app in front the service makes no view and adds no window.
		assertNull(plugIn().view);
		assertEquals(0, overlays().size());
	}

	@Test
	public void rightFlingClosesOverlay() {
		front("com.home");
		battery(20, BatteryManager.BATTERY_STATUS_CHARGING);
		BatteryService service = plugIn();
		View root = service.view.getView();
		long t = SystemClock.uptimeMillis();
		// A swipe 100 pixels to the right at a fixed height over 20 ms.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 100, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 110, 100, 0));
		assertNull(service.view);
		assertEquals(0, overlays().size());
	}

	@Test
	public void notificationTellsLevelAndStage() {
		// Committed synchronously so the setting is in place before the service is created; no
		// plugIn is needed here.
		Preference.get().edit().putInt("notification", 1).commit();
		battery(100, BatteryManager.BATTERY_STATUS_FULL);
		Robolectric.buildService(BatteryService.class).create();
		Bundle extras = shadowOf((NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).getNotification(101).extras;
		assertEquals("Battery 100%", extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals("Trickle charging: fully charged",
				extras.getString(android.app.Notification.EXTRA_TEXT));

		// The same notification id, 101, is updated in place.
		battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
		extras = shadowOf((NotificationManager) app.getSystemService(
				Context.NOTIFICATION_SERVICE)).getNotification(101).extras;
		assertEquals("Battery 20%", extras.getString(android.app.Notification.EXTRA_TITLE));
		assertEquals("Not charging", extras.getString(android.app.Notification.EXTRA_TEXT));
	}
}
