/*
 * Builds the app's notifications on one low-importance channel. The constructor registers the
 * channel. build() gives a notification titled with the app name. show() posts one under a
 * caller's id with a title and text. Both go through builder(), which picks the channel-aware
 * constructor where the platform needs one and sets the small icon.
 */
package com.example.xiala;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.applock.security.password.space.R;

/**
 * The charging notification: the battery service's foreground notification, later showing the
 * battery text.
 */
public class Notification {
	static final String CHANNEL = "battery";
	final Context context;
	final NotificationManager manager;

	public Notification(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channels exist only from Android 8 (O). There, a notification must name a registered
		// channel or it is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		}
	}

	public android.app.Notification build() {
		return builder().setContentTitle(context.getString(R.string.app_name)).build();
	}

	/**
	 * Posts (or replaces) notification id; it stays put while charging.
	 */
	public void show(int id, boolean charging, String title, String content) {
		// Posting again with the same id replaces the earlier notification. setOngoing(charging)
		// keeps it from being swiped away only while charging.
		manager.notify(id, builder().setContentTitle(title).setContentText(content)
				.setOngoing(charging).build());
	}

	private android.app.Notification.Builder builder() {
		android.app.Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new android.app.Notification.Builder(context, CHANNEL);
		} else {
			builder = new android.app.Notification.Builder(context);
		}
		return builder.setSmallIcon(R.drawable.icon);
	}
}
