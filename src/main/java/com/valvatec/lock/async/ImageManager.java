/*
 * Shows app icons on ImageViews from two sources: an in-memory bitmap map whose entries are used
 * once and then removed, and PNG files named by package under a hidden folder on external storage.
 * loadImage tries the in-memory entry first and otherwise decodes the file on a bounded thread
 * pool, posting the result back to the view. saveBitmap writes those files and isCached checks
 * both sources. The static block creates the folder, a byte-sized memory cache and the pool when
 * the class loads.
 */
package com.valvatec.lock.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageManager {

    public static final LruCache memoryCache;

    public final static String baseDir = Environment.getExternalStorageDirectory() + "/.galaxylock/";
    public final static String cacheDir = baseDir + "h/";
    static Executor executor;
    public static LruCache bitmapCache;

    static {
        // mkdirs returns false when the folder already exists, and that result is ignored.
        new File(cacheDir).mkdirs();
        // A quarter of the heap limit in bytes, so a 256 MB limit gives a 64 MB cache.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() * 0.25f);

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in bytes rather than number
                // of items.
                return bitmap.getByteCount();
            }
        };
        // Five core threads, up to eight, with 64 queued tasks; past that, the oldest queued task
        // is dropped, as its row has most likely scrolled away.
        executor = new ThreadPoolExecutor(5, 8, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(64),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }


    public static boolean isCached(String packageName) {
        if (bitmapCache.get(packageName) != null) return true;
        File file = new File(cacheDir + packageName);
        // A zero-length file does not count as cached, since it holds no image to decode.
        if (file.exists() && file.length() > 0) return true;

        return false;
    }

    public static void saveBitmap(String packageName, Bitmap b) {
        File f = new File(cacheDir + packageName);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 50 has no effect on the written file.
            b.compress(Bitmap.CompressFormat.PNG, 50, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(final ImageView iv, final String packageName, final boolean small) {
        if (!showCachedBitmap(iv, packageName))
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Decode the stored icon off the UI thread, then show it on the view.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 halves width and height, so a 192x192 icon decodes to
                    // 96x96 and uses a quarter of the memory.
                    options.inSampleSize = small ? 2 : 1;
                    final Bitmap bitmap = BitmapFactory.decodeFile(cacheDir + packageName, options);
                    // decodeFile returns null for a missing or unreadable file, and the view then
                    // keeps whatever it already shows.
                    if (bitmap != null) {
                        // post runs the setter on the view's UI thread, because views must not be
                        // changed from a pool thread.
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
    }

    public static boolean showCachedBitmap(ImageView iv, String packageName) {
        Bitmap cached = (Bitmap) bitmapCache.get(packageName);
        if (cached != null) {
            // A recycled bitmap cannot be drawn, so it is dropped and false is returned so that
            // the caller decodes from disk.
            if (cached.isRecycled()) {
                bitmapCache.remove(packageName);
            } else {
                iv.setImageBitmap(cached);
                // The entry is removed once shown, so the next call for this package reads the
                // file instead.
                bitmapCache.remove(packageName);
                return true;
            }

        }

        return false;
    }
}
