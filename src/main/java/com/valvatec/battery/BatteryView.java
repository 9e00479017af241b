package com.valvatec.battery;

import android.content.Context;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.ButterFork;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Full-screen charging overlay with clock, battery gauge and ads. A right swipe or fling past the
 * threshold dismisses it.
 */
public class BatteryView {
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
    float dragOffset;


    public BatteryView(Context context, int layout, final int percent) {
        root = LayoutInflater.from(context).inflate(layout, null);
        // Binds the annotated fields, which must happen before battery, time and date are used
        // below.
        ButterFork.a(BatteryView.this, root);

        rootGroup = (ViewGroup) root;

        BatteryDrawable batteryDrawable = new BatteryDrawable(context);
        battery.setImageDrawable(batteryDrawable);
        drawable = batteryDrawable;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // A drag must travel two thirds of the screen width to unlock. For example, a width of
        // 1080 gives 720.
        final int swipeThr = (int) (display.getWidth() / 1.5f);
        rootGroup.setOnTouchListener(new BatteryView$1(this, swipeThr));
        updateTime();
        gestureDetector = new GestureDetector(context, new BatteryView$2(this, swipeThr));
        // Posted so the fill animation runs once the view is laid out.
        battery.post(new BatteryView$3(this, percent, context));
    }

    public void setUnlockListener(UnlockListener unlocker) {
        this.unlockListener = unlocker;
    }

    public void updateTime() {
        long mill = System.currentTimeMillis();
        Date current = new Date(mill);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(current);
        this.time.setText(time);

        String date = new SimpleDateFormat("E d/M", Locale.getDefault()).format(current);
        this.date.setText(date);
    }

    public View getView() {
        return rootGroup;
    }

    public void updateBattery(BatteryEntry entry) {
        if (entry != null) {
            int percent = entry.getPercent();
            if (entry.isCharging()) {
                if (batteryStatus.getVisibility() != View.VISIBLE) {
                    batteryStatus.setVisibility(View.VISIBLE);
                }
                if (plugTip.getVisibility() == View.VISIBLE) {
                    plugTip.setVisibility(View.INVISIBLE);
                }
                // Above 30% the continuous stage shows its alternate image, and the trickle stage
                // does so only at 100%.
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
                // Hides the status and shows the plug tip only when switching from the charging
                // state.
                if (batteryStatus.getVisibility() == View.VISIBLE) {
                    batteryStatus.setVisibility(View.GONE);
                    plugTip.setVisibility(View.VISIBLE);
                }
            }
            drawable.setPercent(percent);

        }
    }

    public void destroy() {
        // Nulls the bound fields, so nothing may touch this view after destroy.
        ButterFork.a(this);
        rootGroup.removeAllViews();
        rootGroup = null;
    }
}
