/*
 * A FrameLayout that puts itself on screen as a separate overlay window of a fixed size, and
 * removes itself again. Builder only collects width, height and mode and hands them to the
 * constructor. show adds the view to the window manager and dismiss removes it, so dismiss works
 * only after a show.
 */
package com.valvatec.commonview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view group shown over other apps as its own window. Mode 1 makes the window full screen.
 */
public class WidgetContainer extends FrameLayout {
	final int width;
	final int height;
	final int mode;
	final WindowManager windowManager;

	public WidgetContainer(Context context, int width, int height, int mode) {
		super(context);
		this.width = width;
		this.height = height;
		this.mode = mode;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public void show() {
		// From Android 8, windows over other apps must use the overlay type; earlier versions use
		// TYPE_PHONE. Both need the draw-over-other-apps permission.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		// Mode 1 hides the status bar and lets the window cover the whole screen. Any other mode
		// adds no flags.
		int flags = mode == 1 ? WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN : 0;
		// The translucent format lets transparent parts of the children show what lies beneath.
		windowManager.addView(this, new WindowManager.LayoutParams(width, height, type, flags,
				PixelFormat.TRANSLUCENT));
	}

	public void dismiss() {
		windowManager.removeView(this);
	}

	public FrameLayout.LayoutParams createLayoutParams(int width, int height, int gravity) {
		return new FrameLayout.LayoutParams(width, height, gravity);
	}

	public static class Builder {
		int width;
		int height;
		int mode;

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}

		public Builder setHeight(int height) {
			this.height = height;
			return this;
		}

		public Builder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public WidgetContainer build(Context context) {
			return new WidgetContainer(context, width, height, mode);
		}
	}
}
