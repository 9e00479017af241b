/*
 * Opens one media file named by intent extras; pathOf resolves the path and is shared with
 * VideoViewer.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;

import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.lib.view.ReloadableImageView;

/**
 * Shows one photo: item "file" of folder "entry", among the device's photos ("normal") or the
 * safe's.
 */
public class PictureViewer extends Activity {
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0 is passed for pictures; VideoViewer passes 1 for videos.
        path = pathOf(this, getIntent(), 0);
        setTitle(getIntent().getStringExtra("name"));
        ReloadableImageView image = new ReloadableImageView(this);
        image.setBackgroundColor(Color.BLACK);
        setContentView(image);
        image.loadImage(path, true);
    }

    /**
     * Missing "entry" or "file" extras default to 0, giving the first item of the first folder;
     * type is used only for the safe's folders.
     */
    static String pathOf(Activity a, Intent intent, int type) {
        int entry = intent.getIntExtra("entry", 0);
        int file = intent.getIntExtra("file", 0);
        return intent.getBooleanExtra("normal", false)
                ? NormalApi.getInstance(a).getFolder(entry).getPath(file)
                : SafeApi.getInstance(a).getFolder(type, entry).getPath(file);
    }
}
