/*
 * handleIntent reads the locked package and picks the starting mode, and onCreate, which reads
 * lockMode, must come after it. Key presses feed digits into PasswdDot, which reports back through
 * onCheckSuccess and onWrongPassword. Choosing a PIN goes NEW, then CONFIRM through OK, then CHECK
 * once the second entry matches, or back to NEW on a mismatch. A success either marks the locked
 * package for Worker or opens ExploreFolder. A wrong PIN with intruder pictures on grabs one front
 * camera frame.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.applock.security.password.space.R;
import com.valvatec.api.IntruderApi;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.lock.meta.CustomTheme;
import com.valvatec.lock.meta.Pref;
import com.valvatec.lock.meta.ThemeBridge;
import com.valvatec.lock.view.ForbiddenView;
import com.valvatec.lock.view.ICheckListener;
import com.valvatec.lock.view.PasswdDot;

import java.io.ByteArrayOutputStream;

/**
 * The PIN lock: of the app itself (success opens the hidden photos) or, with "locked_package", of
 * another app (success lets it through). Without a PIN yet it asks for a new one and then for it
 * again.
 */
public class PatternActivity extends BaseActivity implements ForbiddenView, ICheckListener {
    static final int MODE_NEW = 0;
    static final int MODE_CHECK = 1;
    static final int MODE_CONFIRM = 2;

    int lockMode;
    String lockedPackage;
    PasswdDot passwdDot;
    View lockContent;
    Camera camera;

    @Override
    protected void handleIntent(Intent intent) {
        lockedPackage = intent.getStringExtra("locked_package");
        // An empty stored PIN means none has been chosen yet.
        lockMode = Pref.getPassword().length() == 0 ? MODE_NEW : MODE_CHECK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pattern_lock);
        findViewById(R.id.lock_root).setBackground(loadBackground());
        lockContent = findViewById(R.id.lock_content);
        passwdDot = (PasswdDot) findViewById(R.id.passwd_dot);
        passwdDot.forbiddenView = this;
        passwdDot.setCheckListener(this);
        // The flag is on only while a PIN is being chosen; OK clears it and a mismatch in CONFIRM
        // sets it again.
        if (lockMode == MODE_NEW)
            passwdDot.setFlag(true);
        showMode();
        showExtras();
        showLock();
    }

    /**
     * The current theme's picture: the custom one, "theme_bg" of the theme package, or our own.
     */
    Drawable loadBackground() {
        // A custom theme with no readable picture falls through to the app's own background at the
        // end.
        if ("custom".equals(App.getPrefs().getString("theme", null))) {
            Bitmap bitmap = CustomTheme.loadPreview();
            if (bitmap != null)
                return new BitmapDrawable(getResources(), bitmap);
        } else {
            // CustomTheme clears themeContext, so it is rebuilt here on demand.
            if (ThemeBridge.themeContext == null)
                Themes.initThemeContext(this);
            Resources res = ThemeBridge.themeContext.getResources();
            int id = res.getIdentifier("theme_bg", "drawable", ThemeBridge.themeContext.getPackageName());
            // getIdentifier gives 0 when the theme package has no "theme_bg", which also falls
            // back to the app's own background.
            if (id != 0)
                return res.getDrawable(id);
        }
        return getResources().getDrawable(R.drawable.theme_bg);
    }

    void showMode() {
        ((TextView) findViewById(R.id.prompt)).setText(lockMode == MODE_NEW ? R.string.pin_new
                : lockMode == MODE_CONFIRM ? R.string.pin_again : R.string.pin_enter);
        // OK is only needed to end choosing a PIN, so it is hidden in the other modes.
        findViewById(R.id.ok).setVisibility(lockMode == MODE_NEW ? View.VISIBLE : View.INVISIBLE);
    }

    protected void showExtras() {
        // "Forgot" is offered only when a stored PIN is being checked; it opens ResetPattern.
        if (lockMode == MODE_CHECK)
            findViewById(R.id.forgot).setVisibility(View.VISIBLE);
    }

    public void showLock() {
        lockContent.setVisibility(View.VISIBLE);
    }

    public void onKey(View v) {
        int id = v.getId();
        if (id == R.id.delete) {
            passwdDot.deleteLast();
        } else if (id == R.id.ok) {
            if (!passwdDot.isEmpty()) {
                // The digits chosen become what the second entry is checked against.
                passwdDot.setFlag(false);
                passwdDot.reset();
                lockMode = MODE_CONFIRM;
                showMode();
            }
        } else if (id == R.id.forgot) {
            startActivity(new Intent(this, ResetPattern.class));
        } else {
            // Digit keys carry their digit as the first character of a String tag.
            passwdDot.setNumber(((String) v.getTag()).charAt(0));
        }
    }

    @Override
    public void onCheckSuccess(String password) {
        // Outside CHECK mode a success is the matching second entry, so it becomes the stored PIN
        // and the mode turns to CHECK.
        if (lockMode != MODE_CHECK) {
            Pref.setPassword(password);
            lockMode = MODE_CHECK;
        }
        onPatternChecked(true);
    }

    @Override
    public void onWrongPassword() {
        onPatternChecked(false);
    }

    @Override
    public void onReset() {
    }

    public void onPatternChecked(boolean verified) {
        if (verified) {
            onUnlockSuccess();
        } else if (lockMode == MODE_CONFIRM) {
            // The second entry did not match: choose again.
            lockMode = MODE_NEW;
            passwdDot.setFlag(true);
            showMode();
        } else if (Pref.isIntruderEnabled()) {
            takeIntruderPicture();
        }
    }

    public void onUnlockSuccess() {
        if (lockedPackage != null) {
            // Worker lets this package through until another app comes to the front.
            Worker.unlockedPackage = lockedPackage;
        } else {
            startActivity(new Intent(this, ExploreFolder.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving the lock of another app goes home, not back into that app.
        if (lockedPackage != null)
            startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // After the home intent, the default back handling still closes the lock.
        super.onBackPressed();
    }

    /**
     * Takes one preview frame of the front camera and keeps it as an intruder picture.
     */
    void takeIntruderPicture() {
        // While a capture holds the camera, further wrong entries start no new one.
        if (camera != null)
            return;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Only the first front camera is tried: the return below runs whether it opened or not,
        // and with no front camera nothing happens.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != Camera.CameraInfo.CAMERA_FACING_FRONT)
                continue;
            try {
                camera = Camera.open(i);
                // A preview needs a surface; an offscreen texture keeps it out of sight.
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera cam) {
                        savePicture(data, cam.getParameters().getPreviewSize());
                        releaseCamera();
                    }
                });
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure whatever was opened is released and the field cleared, so a later
                // wrong PIN can try again.
                releaseCamera();
            }
            return;
        }
    }

    void savePicture(byte[] data, Camera.Size size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The preview frame is taken as NV21, compressed to JPEG at quality 90 and decoded into a
        // Bitmap; a failed decode saves nothing.
        new YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
                .compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        byte[] jpeg = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap != null)
            IntruderApi.saveBitmap(bitmap, lockedPackage != null ? lockedPackage : getPackageName());
    }

    void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // This frees the camera if the screen closes before a frame arrives.
        releaseCamera();
        super.onDestroy();
    }
}
