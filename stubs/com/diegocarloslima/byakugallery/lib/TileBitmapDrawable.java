// Stand-in for the gallery library's TileBitmapDrawable (third-party code not to be had here): a(Context)
// gives the shared bitmap cache, sized in bytes to an eighth of the heap.
package com.diegocarloslima.byakugallery.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class TileBitmapDrawable {
	private static LruCache<String, Bitmap> cache;

	public static synchronized LruCache<String, Bitmap> a(Context context) {
		if (cache == null) {
			cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getByteCount();
				}
			};
		}
		return cache;
	}
}
