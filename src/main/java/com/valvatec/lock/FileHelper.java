package com.valvatec.lock;

import android.content.Context;

import com.valvatec.lock.async.ImageManager;

import java.io.File;
import java.io.IOException;

/**
 * Makes sure the folder of theme previews (ImageManager.cacheDir) exists before the grids load
 * from it.
 */
public class FileHelper {

	public FileHelper(Context context) {
	}

	public boolean needsSetup() {
		return !new File(ImageManager.cacheDir).isDirectory();
	}

	public void setup() throws IOException {
		File dir = new File(ImageManager.cacheDir);
		// mkdirs returns false when the folder already exists, so only a folder that is still
		// missing is an error.
		if (!dir.mkdirs() && !dir.isDirectory()) {
			throw new IOException("cannot create " + dir);
		}
	}
}
