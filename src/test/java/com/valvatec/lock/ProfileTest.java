/*
 * Covers profiles of locked apps and the Worker that watches the foreground app. setUp registers
 * two launcher apps and clears the static Worker.unlockedPackage, which would otherwise carry over
 * between tests. nameProfile saves through the name dialog, and front fakes a foreground event,
 * then runs worker.check. Tests check that a saved profile locks only its apps, that an empty or
 * taken name is refused, and that a right PIN lets one app through until another comes to front.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.applock.security.password.space.R;
import com.valvatec.lock.meta.MApps;
import com.valvatec.lock.meta.MProfiles;
import com.valvatec.lock.meta.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	static final String ONE = "com.example.one", TWO = "com.example.two";
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Keeps event timestamps strictly increasing across front calls within one test.
	 */
	long time;

	@Before
	public void setUp() {
		for (String p : new String[]{ONE, TWO}) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = p;
			info.activityInfo.name = p + ".Main";
			info.nonLocalizedLabel = p;
			// Each ResolveInfo answers the launcher intent, so both apps appear in AddProfile's
			// list.
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
		}
		Worker.unlockedPackage = null;
	}

	/**
	 * Presses save, types the name into the dialog's EditText, confirms, and idles the looper so
	 * posted work runs. It returns the naming dialog so callers can tell whether a new dialog
	 * replaced it.
	 */
	AlertDialog nameProfile(AddProfile activity, String name) {
		activity.findViewById(R.id.save).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	/** Brings the package to the front and lets the worker look; gives the activity it opened. */
	Intent front(Worker worker, String packageName) {
		// Example: with time 0 and clock T, the event gets T-1000; a second call within the same
		// millisecond gets T-999, so each event is newer than the last.
		time = Math.max(time + 1, System.currentTimeMillis() - 1000);
		shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(packageName, time,
				UsageEvents.Event.MOVE_TO_FOREGROUND);
		// Clearing first ties the returned intent to this check alone; null means the worker
		// started nothing.
		shadowOf(app).clearNextStartedActivities();
		worker.check();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void savedProfileLocksItsApps() {
		AddProfile activity = Robolectric.buildActivity(AddProfile.class).setup().get();
		ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
		// One row per registered app.
		assertEquals(2, list.getCount());
		// A long list asks for more icons at once than the loader queues; none of them may throw.
		for (int i = 0; i < 200; i++)
			com.valvatec.lock.async.ImageManager.loadImage(new android.widget.ImageView(app), ONE, false);
		// Clicking row 0 selects ONE, so the saved "Work" profile locks ONE and not TWO.
		list.performItemClick(null, 0, 0);
		nameProfile(activity, "Work");
		assertTrue(activity.isFinishing());
		assertEquals("Work", MProfiles.current);
		assertTrue(MApps.isLocked(ONE));
		assertFalse(MApps.isLocked(TWO));

		Worker worker = Robolectric.buildService(Worker.class).create().get();
		Intent lock = front(worker, ONE);
		// The lock screen opens in a new task with the package passed in "locked_package".
		assertEquals(UnlockApp.class.getName(), lock.getComponent().getClassName());
		assertEquals(ONE, lock.getStringExtra("locked_package"));
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The same app still in front is not asked for twice.
		shadowOf(app).clearNextStartedActivities();
		worker.check();
		assertNull(shadowOf(app).getNextStartedActivity());
		// TWO is not in the profile, so bringing it to front starts nothing.
		assertNull(front(worker, TWO));

		// Opened for that profile, its apps come checked.
		AddProfile edit = Robolectric.buildActivity(AddProfile.class,
				new Intent(app, AddProfile.class).putExtra("profile_name", "Work")).setup().get();
		// Opening with "profile_name" preloads that profile's selected apps.
		assertEquals(Collections.singletonList(ONE), edit.getSelectedApps());
	}

	@Test
	public void emptyOrTakenNameIsRefused() {
		AddProfile activity = Robolectric.buildActivity(AddProfile.class).setup().get();
		AlertDialog dialog = nameProfile(activity, "");
		// A refused name opens another dialog rather than closing, so the latest dialog differs
		// from the one returned.
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		// Any key of "cf" is taken, not only profiles.
		App.getPrefs().edit().putString("Home", "x").commit();
		dialog = nameProfile(activity, "Home");
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(activity.isFinishing());
		assertNull(MProfiles.current);
		// The clash leaves the stored "Home" value and the current profile unchanged.
		assertEquals("x", App.getPrefs().getString("Home", null));
	}

	@Test
	public void rightPinLetsTheAppThroughUntilAnotherComesToFront() {
		MProfiles.save("Work", Collections.singleton(ONE));
		Pref.setPassword("1234");
		Worker worker = Robolectric.buildService(Worker.class).create().get();
		front(worker, ONE);
		UnlockApp lock = Robolectric.buildActivity(UnlockApp.class,
				new Intent(app, UnlockApp.class).putExtra("locked_package", ONE)).setup().get();
		// The app's own package comes to front, as while the lock screen shows, before the right
		// PIN is accepted.
		front(worker, app.getPackageName());
		// A right PIN records ONE as the unlocked package.
		lock.onPatternChecked(true);
		assertEquals(ONE, Worker.unlockedPackage);

		// ONE returning stays open, and TWO in front starts nothing; after that, ONE is locked
		// again on its next return.
		assertNull(front(worker, ONE));
		assertNull(front(worker, TWO));
		assertEquals(ONE, front(worker, ONE).getStringExtra("locked_package"));
	}
}
