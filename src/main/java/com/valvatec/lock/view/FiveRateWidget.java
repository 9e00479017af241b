package com.valvatec.lock.view;

import android.content.Context;

import com.valvatec.commonview.WidgetContainer;

/**
 * Overlay that shows the thank-you view after a good rating.
 */
public class FiveRateWidget extends WidgetContainer {

    /**
     * width, height and mode go to WidgetContainer unchanged.
     */
    public FiveRateWidget(Context context, int width, int height, int mode) {
        super(context, width, height, mode);
    }
}
