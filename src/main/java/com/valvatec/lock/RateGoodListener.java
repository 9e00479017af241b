/*
 * Handles the high-rating button: logs an event, sets the "five_r_intrude" flag so
 * IntruderActivity stops adding the rating header, opens the rating page when Utils reports it
 * available, and shows the five-star layout in a full-screen FiveRateWidget.
 */
package com.valvatec.lock;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.applock.security.password.space.R;
import com.valvatec.common.TrackerApi;
import com.valvatec.common.Utils;
import com.valvatec.lock.view.FiveRateWidget;

class RateGoodListener implements View.OnClickListener {
    final IntruderActivity activity;

    final View rateView;

    RateGoodListener(IntruderActivity activity, View rateView) {
        this.activity = activity;
        this.rateView = rateView;
    }

    @Override
    public void onClick(View v) {
        // 好评
        TrackerApi.getInstance().sendEvent("APP界面", "5星好评", "", 1L);

        App.getPrefs().edit().putBoolean("five_r_intrude", true).apply();

        if (Utils.isRatingAvailable(activity.getApplication()))
            Utils.openRatingPage(v.getContext());

        View rate_five = View.inflate(v.getContext(), R.layout.scan_result_rate_five, null);
        // Mode 1 shows the widget full screen.
        FiveRateWidget widget = new FiveRateWidget(activity.getApplication(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, 1);
        widget.addView(rate_five);
        widget.show();
        widget.setOnClickListener(new RateCloseListener(this, widget));
        // Removing the header hides it at once, while the flag set above keeps it off on later
        // creates.
        activity.listView.removeHeaderView(rateView);
    }
}
