// Stand-in for the appcompat library's AppCompatActivity (not served here): an Activity that keeps
// the toolbar it is given as its action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {
	private ActionBar supportActionBar;

	public void setSupportActionBar(Toolbar toolbar) {
		supportActionBar = toolbar == null ? null : new ActionBar(toolbar);
	}

	public ActionBar getSupportActionBar() {
		return supportActionBar;
	}
}
