// Stand-in for the analytics service (not to be had here): each event goes to the log under the tag
// "TrackerApi" as category|action|label|value.
package com.valvatec.common;

import android.content.Context;
import android.util.Log;

public class TrackerApi {
	private static TrackerApi instance;

	public static void init(Context context, String trackingId) {
		instance = new TrackerApi();
		Log.i("TrackerApi", "tracking id " + trackingId);
	}

	public static TrackerApi getInstance() {
		if (instance == null)
			instance = new TrackerApi();
		return instance;
	}

	public void sendEvent(String category, String action, String label, long value) {
		Log.i("TrackerApi", category + "|" + action + "|" + label + "|" + value);
	}
}
