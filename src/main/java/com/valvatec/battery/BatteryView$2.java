package com.valvatec.battery;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BatteryView$2 extends GestureDetector.SimpleOnGestureListener {
    final BatteryView view;
    final int swipeThr;

    BatteryView$2(BatteryView view, int swipeThr) {
        this.view = view;
        this.swipeThr = swipeThr;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	// Only a rightward fling faster than 1000 px/s unlocks, and left flings are ignored.
    	if (velocityX > 1000.0F && this.view.unlockListener != null) {
            this.view.unlockListener.removeOverlay();
        }

        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Offset is measured from the gesture start, not summed from deltas.
        this.view.dragOffset = e2.getX() - e1.getX();
        if (this.view.animateView != null) {
        	this.view.animateView.setTranslationX(this.view.dragOffset);
        	// Alpha fades with distance. At half the threshold it is 1 - 0.5 + 0.2 = 0.7, and past
        	// 1.2 times the threshold it goes negative.
        	this.view.animateView.setAlpha(1.0F - this.view.dragOffset / (float)swipeThr + 0.2F);
        }

        return true;
    }
}
