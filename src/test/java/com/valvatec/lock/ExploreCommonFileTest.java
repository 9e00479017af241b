/*
 * Walks the common-file flow end to end. It writes two files in docs and one at the root, hides
 * both docs files from the picker, and sees the folder screen list docs with two items. It then
 * restores one file from the single-folder screen and checks that its content survived. Results
 * from worker threads are waited for by polling.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.applock.security.password.space.R;
import com.valvatec.lock.meta.MCommonFile;
import com.valvatec.model.FolderEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ExploreCommonFileTest {

	/**
	 * Polls up to 500 times, 10 ms apart, about five seconds in all, idling the main looper each
	 * time so results posted from worker threads are delivered.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}

	static File write(File dir, String name) throws Exception {
		File f = new File(dir, name);
		FileWriter w = new FileWriter(f);
		// Each file holds its own name, so a restored file can be checked against it.
		w.write(name);
		w.close();
		return f;
	}

	static void click(ListView list, int i) {
		list.performItemClick(null, i, i);
	}

	static void longClick(ListView list, int i) {
		// The long-click listener is called directly, with a null view.
		list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
	}

	@Test
	public void hideTwoFilesThenPutOneBack() throws Exception {
		File docs = new File(MCommonFile.rootDir, "docs");
		docs.mkdirs();
		File a = write(docs, "a.txt"), b = write(docs, "b.txt");
		write(MCommonFile.rootDir, "abc.txt");

		final ExploreCommonFolder folders = Robolectric.buildActivity(ExploreCommonFolder.class).setup().get();
		await(() -> folders.progressBar.getVisibility() != android.view.View.VISIBLE);
		folders.findViewById(R.id.add).performClick();
		Intent add = shadowOf(folders).getNextStartedActivityForResult().intent;
		final ExploreCommonFile files = Robolectric.buildActivity(ExploreCommonFile.class, add).setup().get();
		// directories first, so docs comes before abc.txt; a directory starts no edit mode
		int i = files.files.indexOf(docs);
		assertTrue(i >= 0 && i < files.files.indexOf(new File(MCommonFile.rootDir, "abc.txt")));
		// isSelected(i) stays false, and the following tap opens docs because edit mode never
		// started.
		longClick(files.listView, i);
		assertFalse(files.editor.isSelected(i));
		click(files.listView, i);
		assertEquals(docs, files.currentDir);
		// Inside docs, position 0 is one of the two files.
		longClick(files.listView, 0);
		assertTrue(files.findViewById(R.id.encrypt).isShown());
		// A second tap toggles the file off while edit mode stays on.
		click(files.listView, 0);
		assertFalse(files.editor.isSelected(0));
		// select_all selects every file in place; it opens no other screen
		files.findViewById(R.id.select_all).performClick();
		assertNull(shadowOf(files).getNextStartedActivityForResult());
		assertTrue(files.editor.isSelected(0) && files.editor.isSelected(1));
		files.findViewById(R.id.encrypt).performClick();
		// Hiding runs off the main thread; after it, docs is empty and edit mode has ended.
		await(() -> !files.editor.isBusy());
		assertFalse(a.exists() || b.exists());
		assertEquals(0, files.count);
		assertFalse(files.findViewById(R.id.encrypt).isShown());

		// back goes up to rootDir, then closes with RESULT_OK
		files.onBackPressed();
		assertEquals(MCommonFile.rootDir.getAbsolutePath(), files.currentDir.getAbsolutePath());
		assertFalse(files.isFinishing());
		files.onBackPressed();
		assertTrue(files.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());

		// Hands the picker's result back to the folder screen; the folder list is then awaited.
		shadowOf(folders).receiveResult(add, Activity.RESULT_OK, null);
		await(() -> folders.count == 1);
		FolderEntry entry = (FolderEntry) folders.folders.get(0);
		assertEquals("docs", entry.name);
		assertEquals(2, entry.getPaths().size());

		click(folders.listView, 0);
		Intent open = shadowOf(folders).getNextStartedActivityForResult().intent;
		final ExploreCommonSingleFolder single = Robolectric.buildActivity(ExploreCommonSingleFolder.class, open).setup().get();
		await(() -> single.count == 2);
		longClick(single.listView, 0);
		single.findViewById(R.id.encrypt).performClick();
		// In the single-folder screen the encrypt button puts the item back, leaving one.
		await(() -> !single.editor.isBusy() && single.count == 1);
		// Exactly one file comes back; which one depends on list order.
		assertTrue(a.exists() != b.exists());
		File back = a.exists() ? a : b;
		assertEquals(back.getName(), new java.util.Scanner(back).nextLine());
	}
}
