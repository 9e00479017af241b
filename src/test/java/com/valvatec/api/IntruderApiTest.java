/*
 * Seeds the intruder folder with fourteen files and checks that IntruderApi.getEntries trims it to
 * twelve, deletes only the two oldest, and returns the newest first.
 */
package com.valvatec.api;

import static org.junit.Assert.*;

import com.valvatec.model.IntruderEntry;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntruderApiTest {
	@Test
	public void prunesOldestPastTwelveOnlyAndListsNewestFirst() throws Exception {
		File dir = new File(MediaCore.basePath + "ic/");
		dir.mkdirs();
		for (File f : dir.listFiles()) f.delete(); // baseDir is fixed once per JVM
		long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
		// three files older than ten days (20, 19, 18 days), eleven recent ones
		for (int i = 0; i < 14; i++)
			new File(dir, "intruder_app_" + (i < 3 ? now - (20 - i) * day : now - i * 1000)).createNewFile();
		ArrayList entries = IntruderApi.getEntries();
		assertEquals(12, entries.size());
		assertEquals(12, dir.list().length);
		assertFalse(new File(dir, "intruder_app_" + (now - 20 * day)).exists());
		assertFalse(new File(dir, "intruder_app_" + (now - 19 * day)).exists());
		assertTrue(new File(dir, "intruder_app_" + (now - 18 * day)).exists());
		// The newest file is the one with i = 3, at now - 3000, and the text between the
		// underscores becomes the name.
		assertEquals(new File(dir, "intruder_app_" + (now - 3000)).getAbsolutePath(),
				((IntruderEntry) entries.get(0)).path);
		assertEquals("app", ((IntruderEntry) entries.get(0)).name);
	}
}
