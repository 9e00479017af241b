// Stand-in for the appcompat library's AppCompatActivity (not served here): an Activity whose
// toolbar becomes the framework's action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	public ActionBar getSupportActionBar() {
		return getActionBar() == null ? null : new ActionBar(getActionBar());
	}
}
