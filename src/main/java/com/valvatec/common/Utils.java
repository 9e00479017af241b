package com.valvatec.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Window;

public class Utils {
	static Intent storeIntent(Context context) {
		// NEW_TASK lets a context that is not an activity start it.
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * True when an app store is there to open the app's page.
	 */
	public static boolean isRatingAvailable(Context context) {
		// Check this before openRatingPage, which throws ActivityNotFoundException when no app
		// handles the market link.
		return context.getPackageManager().resolveActivity(storeIntent(context), 0) != null;
	}

	public static void openRatingPage(Context context) {
		context.startActivity(storeIntent(context));
	}

	/**
	 * Lets the dialog's own layout draw its background.
	 */
	public static void setupDialogWindow(Window window) {
		// Color 0 is fully transparent, removing the window's default background.
		window.setBackgroundDrawable(new ColorDrawable(0));
	}
}
