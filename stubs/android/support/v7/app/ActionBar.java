// Stand-in for the appcompat library's ActionBar (not served here): the toolbar's home button shows
// when home-as-up is on.
package android.support.v7.app;

import android.view.View;

public class ActionBar {
	private final View toolbar;
	private boolean homeAsUp;

	ActionBar(View toolbar) {
		this.toolbar = toolbar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		homeAsUp = showHomeAsUp;
	}

	public void setHomeButtonEnabled(boolean enabled) {
		toolbar.setClickable(enabled && homeAsUp);
	}
}
