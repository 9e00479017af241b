package com.valvatec.lock.meta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.valvatec.lock.App;
import com.valvatec.lock.Themes;
import com.valvatec.lock.async.ImageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The "custom" theme: a picture of the user's own choice as the lock background.
 */
public class CustomTheme {
	static final int REQUEST_PICK = 0x7e;

	static File file() {
		// cacheDir is joined without a separator, so "custom" lands inside it only when cacheDir
		// ends in one.
		return new File(ImageManager.cacheDir + "custom");
	}

	public static void pick(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * Keeps the picked picture and makes "custom" the current theme. Does nothing without a picture
	 * (the pick was cancelled).
	 */
	public static void onPicked(Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null) {
			return;
		}
		File file = file();
		file.getParentFile().mkdirs();
		try {
			InputStream in = App.getAppContext().getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy leaves the current theme as it was.
			return;
		}
		App.getPrefs().edit().putString("theme", "custom").apply();
		Themes.currentTheme = "custom";
		ThemeBridge.themeChanged = true;
		// Clearing themeContext makes PatternActivity rebuild it on its next load of a theme that
		// is not custom.
		ThemeBridge.themeContext = null;
	}

	/**
	 * The picked picture, or null when there is none.
	 */
	public static Bitmap loadPreview() {
		File file = file();
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getPath());
	}
}
