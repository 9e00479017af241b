package com.valvatec.lock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one video: item "file" of folder "entry", among the device's videos ("normal") or the
 * safe's.
 */
public class VideoViewer extends Activity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        // Type 1 selects the safe's videos; start may come before the video is prepared.
        videoView.setVideoPath(PictureViewer.pathOf(this, getIntent(), 1));
        videoView.start();
    }
}
