/*
 * Forwards an event with its category, two labels and a value to the shared TrackerApi instance.
 */
package com.valvatec.lock;

import com.valvatec.common.TrackerApi;

public class MyTracker {
    public static void trackEvent(String cat, String aState, String aAction, long value) {
        TrackerApi.getInstance().sendEvent(cat, aState, aAction, value);
    }

}
