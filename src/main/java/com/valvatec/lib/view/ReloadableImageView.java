package com.valvatec.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valvatec.api.lib.io.ImageMaster;

/**
 * An ImageView that decodes its picture off the main thread. A recycled view asks again with
 * another path; a late result for an older path is dropped. With load false (the list is
 * scrolling) only a cached bitmap is shown.
 */
public class ReloadableImageView extends ImageView {
    String path;

    public ReloadableImageView(Context context) {
        super(context);
    }

    public ReloadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String path, boolean load) {
        request(path, 0L, -1, load);
    }

    public void loadImage(String path, long id, int type, boolean load) {
        loadThumbnail(path, id, type, load);
    }

    /** A small picture of a photo (type 0) or video (type 1), by media store id where it has one. */
    public void loadThumbnail(String path, long id, int type, boolean load) {
        request(path, id, type, load);
    }

    void request(final String p, final long id, final int type, boolean load) {
        // The path is stored first, so the posted check drops results for an older path.
        path = p;
        // Full pictures and thumbnails of one file are cached apart, for example "a.jpg" and
        // "a.jpg#t".
        final String key = type < 0 ? p : p + "#t";
        Bitmap cached = p == null || ImageMaster.bitmapCache == null ? null : (Bitmap) ImageMaster.bitmapCache.get(key);
        // When nothing is cached this clears a recycled view's old picture.
        setImageBitmap(cached);
        // A null path, a cache hit or a scrolling list ends here.
        if (p == null || cached != null || !load) {
            return;
        }
        // Full pictures are sampled against the screen width, thumbnails against 256 px.
        final int size = type < 0 ? Math.max(getResources().getDisplayMetrics().widthPixels, 1) : 256;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = decode(p, id, type, size);
                if (b == null) {
                    return;
                }
                if (ImageMaster.bitmapCache != null) {
                    // The bitmap is cached even if the view has moved on, so the row hits the
                    // cache next time.
                    ImageMaster.bitmapCache.put(key, b);
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Meanwhile the view may have been rebound to another path.
                        if (p.equals(path)) {
                            setImageBitmap(b);
                        }
                    }
                });
            }
        });
    }

    Bitmap decode(String p, long id, int type, int size) {
        Bitmap b = null;
        try {
            // Media store thumbnails are used only for ids above 0. Items in the safe pass 0 and
            // go to the file.
            if (id > 0 && type == 0) {
                b = MediaStore.Images.Thumbnails.getThumbnail(getContext().getContentResolver(), id,
                        MediaStore.Images.Thumbnails.MINI_KIND, null);
            } else if (id > 0 && type == 1) {
                b = MediaStore.Video.Thumbnails.getThumbnail(getContext().getContentResolver(), id,
                        MediaStore.Video.Thumbnails.MINI_KIND, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 1 skips picture decoding and goes straight to a video frame.
        if (b == null && type != 1) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // This reads the bounds only. An unreadable file leaves outWidth at -1, the sample
            // size stays 1, and decodeFile returns null.
            BitmapFactory.decodeFile(p, o);
            o.inSampleSize = 1;
            // This finds the largest power of two keeping both sides at least size: 4000x3000 at
            // 256 gives 8, that is 500x375.
            while (o.outWidth / (o.inSampleSize * 2) >= size && o.outHeight / (o.inSampleSize * 2) >= size) {
                o.inSampleSize *= 2;
            }
            o.inJustDecodeBounds = false;
            b = BitmapFactory.decodeFile(p, o);
        }
        // Not a picture (a hidden video has no type here): a frame of the video.
        try {
            if (b == null) {
                b = ThumbnailUtils.createVideoThumbnail(p, MediaStore.Video.Thumbnails.MINI_KIND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }
}
