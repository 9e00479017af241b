/*
 * Shows the app's About screen. initViews loads the layout, fills the version label from the
 * package info and hides the search button. onClick maps each social, support, FAQ, translation or
 * website view to a URI, logs a tracker event, then sends an ACTION_VIEW intent for it. If
 * starting the activity fails, a toast shows the error instead of a crash.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.applock.security.password.space.R;

public class About extends AbsActivity implements View.OnClickListener {
	@Override
	protected boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.about);
		setToolbarTitle(R.string.help_about);
		PackageInfo packageInfo;
		try {
			// If the package lookup fails, only the stack trace is printed and the version label
			// keeps its layout text.
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
			((TextView) findViewById(R.id.version)).setText(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		setViewVisibility(View.GONE, R.id.search_button);
	}

	@Override
	public void onClick(View v) {
		// Stays null for a view id not listed below; the intent is still sent, just with no data.
		Uri uri = null;
		switch (v.getId()) {
		case R.id.google:
			uri = Uri.parse(getString(R.string.google));
			MyTracker.trackEvent("关于", "google+", "google+", 1);
			break;
		case R.id.facebook:
			uri = Uri.parse(getString(R.string.facebook));
			MyTracker.trackEvent("关于", "facebook", "facebook", 1);
			break;
		case R.id.twitter:
			uri = Uri.parse(getString(R.string.twitter));
			MyTracker.trackEvent("关于", "twitter", "twitter", 1);
			break;
		case R.id.support:
			// The support address is wrapped as a mailto: URI so that ACTION_VIEW opens a mail
			// app.
			uri = Uri.parse("mailto:" + getString(R.string.support_email));
			MyTracker.trackEvent("关于", "邮箱链接", "邮箱链接", 1);
			break;
		case R.id.faq:
			uri = Uri.parse(getString(R.string.faqUrl));
			MyTracker.trackEvent("关于", "googleDoc", "googleDoc", 1);
			break;
		case R.id.translate:
			uri = Uri.parse(getString(R.string.translate_url));
			MyTracker.trackEvent("关于", "googleDoc", "googleDoc", 1);
			break;
		case R.id.website:
			uri = Uri.parse("http://vendor.example/app");
			MyTracker.trackEvent("关于", "官网", "官网", 1);
			break;
		}

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(uri);
		try {
			startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
