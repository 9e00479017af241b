/*
 * Checks what application start-up did before the test body runs: one bitmap cache shared by
 * ImageManager and ImageMaster, Worker and then BatteryService started, and a PatternActivity that
 * stays open.
 */
package com.valvatec.lock;

import android.app.Application;

import com.valvatec.api.lib.io.ImageMaster;
import com.valvatec.battery.BatteryService;
import com.valvatec.lock.async.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void startRunsEveryInitAndOpensTheLock() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof App);
		assertNotNull(ImageManager.bitmapCache);
		assertSame(ImageMaster.bitmapCache, ImageManager.bitmapCache);
		// getNextStartedService returns services in start order, so these two lines also check
		// that Worker starts first.
		assertEquals(Worker.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		PatternActivity lock = Robolectric.buildActivity(PatternActivity.class).setup().get();
		assertFalse(lock.isFinishing());
	}
}
