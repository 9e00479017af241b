package com.valvatec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.xiala.Notification;

class BatteryService$2 extends BroadcastReceiver {
	final BatteryService service;
	final Notification notification;

	BatteryService$2(BatteryService service, Notification notification) {
		this.service = service;
		this.notification = notification;
	}

	/**
	 * The first sticky BATTERY_CHANGED creates the entry, and later events update it in place.
	 */
	public void onReceive(Context context, Intent pintent) {
		if (service.entry == null) {
			service.entry = new BatteryEntry(context, pintent);
		} else {
			service.entry.update(pintent);
			service.entry.refresh();
		}

		// Overwrites active with the charging state, so the next start command follows the battery
		// as well.
		service.active = service.entry.isCharging();

		if (service.view != null) {
			service.view.updateBattery(service.entry);
		}

		int percent = service.entry.getPercent();

		// The preference is read on each event, so changing it takes effect without restarting the
		// service.
		if (service.preNoti.getInt("notification", 0) == 1) {
			Log.i("aaa", service.preNoti.getInt("notification", 6)+ "6------------------------");
			Log.i("aaa", "aaaaaa------------------------");
			notification.show(101, service.active, service.entry.getTitle(percent),
					service.entry.getContent(percent));

		}

	}
}
