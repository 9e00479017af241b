package com.valvatec.battery;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

class BatteryView$1 implements View.OnTouchListener {
	final BatteryView view;
	final int swipeThr;

	BatteryView$1(BatteryView view, int swipeThr) {
		this.view = view;
		this.swipeThr = swipeThr;
	}

	public boolean onTouch(View view, MotionEvent event) {
		this.view.gestureDetector.onTouchEvent(event);
		// Action 1 is ACTION_UP, the end of a drag.
		if (event.getAction() == 1) {
			if (this.view.dragOffset > swipeThr) {
				if (this.view.unlockListener != null) {
					this.view.unlockListener.removeOverlay();
				}
			} else if (this.view.animateView != null) {
				this.view.animateView.setAlpha(1.0F);
				ObjectAnimator animator = ObjectAnimator.ofFloat(
						this.view.animateView, "translationX", new float[] { 0.0F });
				animator.setDuration(500L);
				animator.start();
			}
		}

		// Consumes every touch so nothing beneath the overlay gets it.
		return true;
	}
}
