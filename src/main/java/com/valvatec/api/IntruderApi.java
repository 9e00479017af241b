/*
 * Keeps a folder of JPEG snapshots under MediaCore.basePath + "ic/". Each file is named
 * intruder_<app>_<millis>. saveBitmap writes one file per capture, and getEntries reads the folder
 * back as IntruderEntry records, newest first, while it prunes old files. getIntruderDir is the
 * shared step that makes sure the folder exists before any read or write.
 */
package com.valvatec.api;

import android.graphics.Bitmap;

import com.valvatec.model.IntruderEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class IntruderApi {
	/**
	 * Every name in the folder must end in '_' followed by a millisecond number, as saveBitmap
	 * writes it, because both the sort and the loop parse that suffix with Long.parseLong.
	 */
	public static ArrayList getEntries() {
		File dir = getIntruderDir();
		ArrayList entries = new ArrayList();
		String[] files = dir.list();
		if (files != null) {
			// Oldest first by the timestamp suffix, so the pruning below meets the oldest first.
			Arrays.sort(files, new Comparator<String>() {
				@Override
				public int compare(String a, String b) {
					return Long.compare(Long.parseLong(a.substring(a.lastIndexOf('_') + 1)),
							Long.parseLong(b.substring(b.lastIndexOf('_') + 1)));
				}
			});
			int count = files.length;
			DateFormat df = DateFormat.getDateTimeInstance();
			long now = System.currentTimeMillis();
			for (String fName : files) {
				IntruderEntry en = new IntruderEntry();
				String time = fName.substring(fName.lastIndexOf('_') + 1);
				// The app name is everything between the first and the last underscore, so
				// intruder_my_app_1700 yields my_app.
				String name = fName.substring(fName.indexOf('_') + 1,
						fName.lastIndexOf('_'));
				String fpath = dir.getAbsolutePath() + "/" + fName;
				// Files older than ten days (864,000,000 ms) are deleted only while more than 12
				// remain. With 15 files, 5 of them old, the first three old ones are deleted,
				// count stops at 12, and the rest are kept.
				if (count > 12 && (now - Long.parseLong(time)) > 10 * 24 * 3600 * 1000) {
					count--;
					deleteFile(fpath);
				} else {
					en.date = df.format(new Date(Long.parseLong(time)));
					en.path = fpath;
					en.name = name;
					entries.add(en);
				}
			}
			// Reverses the oldest-first order sorted above, so the newest entry comes first.
			Collections.reverse(entries);
		}
		return entries;
	}

	private static File getIntruderDir() {
		File dir = new File(MediaCore.basePath + "ic/");
		// A non-directory file at this path is deleted first so that mkdirs can create the folder
		// in its place.
		if (!dir.exists() || !dir.isDirectory()) {
			dir.delete();
			dir.mkdirs();
		}
		return dir;
	}

	public static boolean deleteFile(String path) {
		// delete file
		return new File(path).delete();
	}

	public static boolean deleteEntry(IntruderEntry en) {
		return new File(en.path).delete();
	}

	public static boolean saveBitmap(Bitmap bitmap, String unlockerApp) {
		try {
			// Called only to create the folder before writing.
			getIntruderDir();
			FileOutputStream fOutputStream = new FileOutputStream(new File(
					MediaCore.basePath + "ic/intruder_" + unlockerApp + "_"
							+ System.currentTimeMillis()));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
			fOutputStream.close();
			// The bitmap is recycled after a successful write, so the caller must not draw it
			// again once true is returned.
			bitmap.recycle();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
