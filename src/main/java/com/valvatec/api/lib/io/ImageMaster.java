package com.valvatec.api.lib.io;

import android.support.v4.util.LruCache;

/**
 * Holds the bitmap cache shared by the image views (set up by App).
 */
public class ImageMaster {
	/**
	 * This is null until set, and image views then skip caching. Keys are paths, with "#t" added
	 * for thumbnails.
	 */
	public static LruCache bitmapCache;
}
