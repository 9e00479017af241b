/*
 * Drives the PIN screens by clicking keypad views found by tag: type clicks the view whose tag is
 * each character, and next reads the next activity the application started. Tests cover choosing
 * and entering a PIN, the intruder picture taken on wrong input, UnlockActivity results, the
 * fake-style lock screen, and the forgot-password path to AcceptEmail. Pref and the app
 * preferences carry state from one screen to the next within a test.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.concurrent.TimeUnit;

import com.applock.security.password.space.R;
import com.valvatec.api.IntruderApi;
import com.valvatec.lock.meta.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	<T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/**
	 * Each character must match some view's tag in the decor view; a character with no matching
	 * view yields null and a NullPointerException on performClick.
	 */
	static void type(Activity a, String keys) {
		for (char c : keys.toCharArray())
			a.getWindow().getDecorView().findViewWithTag(String.valueOf(c)).performClick();
	}

	/**
	 * Each call consumes one started intent from the application shadow, so two calls in a row see
	 * different starts; null means nothing further was started.
	 */
	String next() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void chooseThenEnterPinOpensHome() {
		PatternActivity a = start(PatternActivity.class, null);
		// With no password stored, the first entry chooses the PIN, ok confirms it, and the repeat
		// stores "1234" and opens ExploreFolder.
		type(a, "1234");
		a.findViewById(R.id.ok).performClick();
		type(a, "1234");
		assertEquals("1234", Pref.getPassword());
		assertEquals(ExploreFolder.class.getName(), next());
		// A fresh screen with the password already set goes straight to ExploreFolder when the
		// right PIN is typed.
		type(start(PatternActivity.class, null), "1234");
		assertEquals(ExploreFolder.class.getName(), next());
	}

	@Test
	public void wrongPinTakesIntruderPicture() {
		Pref.setPassword("1234");
		Pref.setIntruderEnabled(true);
		// Registering a front-facing camera lets the activity open a camera for the intruder
		// picture.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, info);
		int before = IntruderApi.getEntries().size();
		PatternActivity a = start(PatternActivity.class, null);
		// Ten wrong digits start nothing. The frame fed below is 640*480*3/2 = 460800 bytes, the
		// size of a 4:2:0 YUV frame at 640 by 480.
		type(a, "1239999999");
		assertNull(next());
		shadowOf(a.camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		// The preview frame adds one intruder entry and clears the camera field.
		assertEquals(before + 1, IntruderApi.getEntries().size());
		assertNull(a.camera);
		// Idling the main looper for one second lets delayed main-thread work that is due within
		// that time run before the right PIN is typed.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		type(a, "1234");
		assertEquals(ExploreFolder.class.getName(), next());
	}

	@Test
	public void unlockActivityResults() {
		Pref.setPassword("1234");
		UnlockActivity u = start(UnlockActivity.class, null);
		type(u, "1234");
		assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
		u = start(UnlockActivity.class, null);
		// Pressing back on UnlockActivity sets RESULT_CANCELED and finishes it.
		u.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(u).getResultCode());
		assertTrue(u.isFinishing());
	}

	@Test
	public void fakeScreenExits() {
		Pref.setPassword("1234");
		// With fake style 2 the lock content starts invisible under a popup. Refuse closes the
		// popup and shows the lock content, while dismiss closes it and finishes the screen; each
		// button gets a fresh activity.
		App.getPrefs().edit().putInt("fake-style", 2).commit();
		Intent intent = new Intent(app, UnlockApp.class).putExtra("locked_package", app.getPackageName());
		for (int button : new int[] {R.id.fake_refuse, R.id.fake_dismiss}) {
			UnlockApp u = start(UnlockApp.class, intent);
			// The popup is shown from posted work, so the looper is idled before the latest popup
			// is read.
			ShadowLooper.idleMainLooper();
			PopupWindow popup = shadowOf(app).getLatestPopupWindow();
			assertEquals(View.INVISIBLE, u.lockContent.getVisibility());
			popup.getContentView().findViewById(button).performClick();
			assertFalse(popup.isShowing());
			assertEquals(button == R.id.fake_dismiss, u.isFinishing());
			assertEquals(button == R.id.fake_refuse, u.lockContent.getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void forgotPasswordReachesAcceptEmail() {
		Pref.setPassword("1234");
		start(PatternActivity.class, null).findViewById(R.id.forgot).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ResetPattern.class.getName(), intent.getComponent().getClassName());
		start(ResetPattern.class, intent);
		// ResetPattern shows two dialogs in a row; accepting both starts AcceptEmail with the
		// "confirm-withdraw" flag set.
		for (int i = 0; i < 2; i++) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
		}
		intent = shadowOf(app).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("confirm-withdraw", false));
		AcceptEmail e = start(AcceptEmail.class, intent);
		e.findViewById(R.id.confirm).performClick();
		// An empty email is refused with a toast and the screen stays open.
		assertEquals(app.getString(R.string.email_invalid), ShadowToast.getTextOfLatestToast());
		assertFalse(e.isFinishing());
		((EditText) e.findViewById(R.id.email)).setText("me@mail.example");
		e.findViewById(R.id.confirm).performClick();
		assertEquals("me@mail.example", App.getPrefs().getString("email", null));
		assertTrue(e.isFinishing());
		start(PatternActivity.class, null).findViewById(R.id.forgot).performClick();
		ResetPattern r = start(ResetPattern.class, shadowOf(app).getNextStartedActivity());
		// Declining the first ResetPattern dialog finishes that screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(r.isFinishing());
	}
}
