/*
 * Builds the charging screen from a layout: a clock and date, a battery drawing whose percent
 * animates up from 0, charging-stage icons and a strip of native ads. A right swipe past two
 * thirds of the screen width, a fast right fling or a click on an ad each call
 * UnlockListener.removeOverlay, while a shorter drag springs back. The owner pushes new readings
 * through updateBattery and updateTime and calls destroy once the view is removed.
 */
package com.valvatec.battery;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.ButterFork;

import com.valvatec.ad.INativeAd;
import com.valvatec.ad.NativeAdMaster;
import com.valvatec.ad.NativeAdsScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BatteryView {
    /**
     * Implemented by the owner to take the overlay down when the user unlocks.
     */
    public interface UnlockListener {
        void removeOverlay();
    }

    TextView plugTip;

    ImageView battery;
    ViewGroup batteryStatus;

    ImageView continuous;
    ImageView trickle;
    TextView date;

    TextView time;
    LinearLayout adView;
    ViewGroup animateView;
    private ViewGroup rootGroup;
    View root;
    BatteryDrawable drawable;
    UnlockListener unlockListener;

    GestureDetector gestureDetector;
    /**
     * Horizontal distance of the current drag from its touch-down point, in pixels; a positive
     * value means to the right.
     */
    float dragOffset;


    public BatteryView(Context context, int layout, final int percent) {
        root = LayoutInflater.from(context).inflate(layout, null);
        ButterFork.a(this, root);

        rootGroup = (ViewGroup) root;

        drawable = new BatteryDrawable(context);
        battery.setImageDrawable(drawable);

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // For example, a 1080-pixel-wide display gives a threshold of 720 pixels.
        final int swipeThr = (int) (display.getWidth() / 1.5f);
        rootGroup.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                // Each event goes to the detector first, so dragOffset is current when ACTION_UP
                // is checked. The listener returns true for every event, so the root keeps
                // receiving the whole gesture.
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (dragOffset > swipeThr) {
                        if (unlockListener != null) {
                            unlockListener.removeOverlay();
                        }
                    } else if (animateView != null) {
                        animateView.setAlpha(1.0F);
                        // Below the threshold, the panel fades back in and slides to translationX
                        // 0 over 500 ms.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(
                                animateView, "translationX", 0.0F);
                        animator.setDuration(500L);
                        animator.start();
                    }
                }

                return true;
            }
        });
        updateTime();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a rightward fling faster than 1000 pixels per second unlocks, because
                // leftward flings have a negative velocityX.
                if (velocityX > 1000.0F && unlockListener != null) {
                    unlockListener.removeOverlay();
                }

                return true;
            }

            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dragOffset = e2.getX() - e1.getX();
                if (animateView != null) {
                    animateView.setTranslationX(dragOffset);
                    // Alpha falls as the drag grows. With a 720-pixel threshold, a 360-pixel drag
                    // gives 1 - 0.5 + 0.2 = 0.7.
                    animateView.setAlpha(1.0F - dragOffset / swipeThr + 0.2F);
                }

                return true;
            }
        });
        // Posted so the animation and the ads start after the view is attached. The animator
        // drives the drawable's percent property from 0 to the reading over one second.
        battery.post(new Runnable() {
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofInt(drawable,
                        "percent", 0, percent);
                animator.setDuration(1000L);
                animator.start();
                NativeAdMaster.getInstance("充电页").load();
                NativeAdsScrollView adsView = NativeAdsScrollView.create(context,
                        "充电页", 3, new INativeAd.AdClickListener() {
                            public void onClick(INativeAd data) {
                                if (unlockListener != null) {
                                    unlockListener.removeOverlay();
                                }
                            }
                        });
                if (adsView != null && adView != null) {
                    adView.addView(adsView);
                }
            }
        });
    }

    public void setUnlockListener(UnlockListener unlocker) {
        this.unlockListener = unlocker;
    }

    public void updateTime() {
        long mill = System.currentTimeMillis();
        Date current = new Date(mill);
        // HH:mm is a 24-hour clock. E d/M gives the short weekday, then the day and the month
        // without leading zeros.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(current);
        this.time.setText(time);

        String date = new SimpleDateFormat("E d/M", Locale.getDefault()).format(current);
        this.date.setText(date);
    }

    public View getView() {
        return rootGroup;
    }

    /**
     * A null entry is ignored, which covers the service calling this right after construction,
     * before any battery broadcast.
     */
    public void updateBattery(BatteryEntry entry) {
        if (entry != null) {
            int percent = entry.getPercent();
            if (entry.isCharging()) {
                if (batteryStatus.getVisibility() != View.VISIBLE) {
                    batteryStatus.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the tip's space in the layout while charging.
                if (plugTip.getVisibility() == View.VISIBLE) {
                    plugTip.setVisibility(View.INVISIBLE);
                }
                // The continuous icon switches above 30 percent and the trickle icon only above
                // 99, so at 100 percent both icons use their second image.
                if (percent > 30) {
                    continuous.setImageResource(R.drawable.continuous1);
                } else {
                    continuous.setImageResource(R.drawable.continuous);
                }

                if (percent > 99) {
                    trickle.setImageResource(R.drawable.trickle1);
                } else {
                    trickle.setImageResource(R.drawable.trickle);
                }
            } else {
                // The tip reappears only when the status block was showing, so the swap happens
                // once per unplug.
                if (batteryStatus.getVisibility() == View.VISIBLE) {
                    batteryStatus.setVisibility(View.GONE);
                    plugTip.setVisibility(View.VISIBLE);
                }
            }
            drawable.setPercent(percent);

        }
    }

    /**
     * The root loses its children and the field is cleared, so getView returns null afterwards.
     */
    public void destroy() {
        ButterFork.a(this);
        rootGroup.removeAllViews();
        rootGroup = null;
    }
}
