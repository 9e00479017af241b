package com.valvatec.api.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: hands the starting intent to handleIntent and activity results to
 * handleActivityResult.
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs inside super.onCreate, so subclasses get the intent before their own onCreate
		// steps, for example before AbsActivity's restoreState and initViews.
		handleIntent(getIntent());
	}

	protected abstract void handleIntent(Intent intent);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * By default this does nothing.
	 */
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
