/*
 * Tapping the full-screen rating widget empties it of child views and dismisses it; the widget is
 * the one this listener was created with.
 */
package com.valvatec.lock;

import android.view.View;

import com.valvatec.lock.view.FiveRateWidget;

class RateCloseListener implements View.OnClickListener {
    final RateGoodListener outer;

    final FiveRateWidget widget;

    RateCloseListener(RateGoodListener outer, FiveRateWidget widget) {
        this.outer = outer;
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.removeAllViews();
        widget.dismiss();
    }
}
