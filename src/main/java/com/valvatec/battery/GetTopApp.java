package com.valvatec.battery;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * Tells the package in front from the usage events (needs the usage access the user grants).
 */
public class GetTopApp {
	UsageStatsManager manager;
	// Events are read from here on; the first read goes a day back.
	long since = System.currentTimeMillis() - 24 * 3600 * 1000L;
	/**
	 * Kept between calls: without a newer foreground event, the last known package is returned
	 * again.
	 */
	String top;

	public GetTopApp(Context context) {
		manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
	}

	/**
	 * The package of the last activity moved to the front, or null when none is known.
	 */
	public String getTopPackage() {
		long now = System.currentTimeMillis();
		UsageEvents events = manager.queryEvents(since, now);
		UsageEvents.Event event = new UsageEvents.Event();
		// A null result leaves top as it was.
		while (events != null && events.hasNextEvent()) {
			events.getNextEvent(event);
			// Later events overwrite earlier ones, so the last move to the front wins.
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
				top = event.getPackageName();
		}
		// Read the last ten seconds again next time: events can be written a little late.
		since = now - 10000;
		return top;
	}
}
