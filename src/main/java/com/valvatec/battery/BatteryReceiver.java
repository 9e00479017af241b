/*
 * Forwards broadcasts to BatteryService only when isBatteryEnabled is true. Screen on, user
 * present and screen off all send a screen-state request with true, and any other action sends a
 * power flag that is true only for ACTION_POWER_CONNECTED.
 */
package com.valvatec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BatteryReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("haha", "receive " + intent);
		Sharedpreferences configs = new Sharedpreferences(context);
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())
				|| Intent.ACTION_USER_PRESENT.equals(intent.getAction())
				|| Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			Log.e("haha", "now here");
			if (configs.isBatteryEnabled()) {
				BatteryService.sendScreenState(context, true);
			}
		} else {
			if (configs.isBatteryEnabled()) {
				BatteryService.sendPowerConnected(context,
						Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
			}
		}
	}
}
