/*
 * Screen for creating or saving an app profile. The profile name and id come from the launching
 * intent or saved state, and initViews passes them to an AppsFragment that holds the app
 * selection; the selection getters and setters forward to that fragment. Saving uses the known
 * name directly, or first asks for one in a dialog that rejects empty names and names already
 * stored as keys in the shared preferences. The fragment then stores the profile and the activity
 * finishes with RESULT_OK.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.lock.view.AppsFragment;
import com.valvatec.lock.view.MessageBox;
import com.valvatec.lock.view.MessageBox.Data;

import java.util.ArrayList;
import java.util.List;

public class AddProfile extends AbsActivity {
	/**
	 * Set in initViews; the selection methods and saveProfile dereference it, so they must run
	 * after initViews.
	 */
	AppsFragment appsFragment;

	@Override
	public void setSelectedApps(ArrayList ids) {
		appsFragment.setSelectedApps(ids);
	}

	String profileName;
	/**
	 * Defaults to 0 when the intent carries no profile_id.
	 */
	long profileId;

	@Override
	public List getSelectedApps() {
		return appsFragment.getSelectedApps();
	}

	@Override
	protected void clearSelectedApps() {
		appsFragment.setSelectedApps(null);
	}

	@OnClick(R.id.save)
	public void onSave() {
		// A name from the intent or saved state means the profile is saved at once; a null name
		// opens the naming dialog.
		if (profileName != null)
			saveProfile();
		else {
			final EditText text = new EditText(this);
			new AlertDialog.Builder(this).setTitle(getString(R.string.set_profile_title)).setView(text).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface d, int whichButton) {
					String name = text.getText().toString();
					// An empty name shows a message and leaves profileName unset, so the next save
					// opens the dialog again.
					if (name.length() == 0) {
						Data data = new Data();
						data.message = R.string.profile_name_is_empty;
						data.title = R.string.profile_title_empty;
						MessageBox.show(AddProfile.this, data);
						return;
					}
					// The name is looked up as a key in the shared preferences file, so any name
					// matching an existing key there is refused.
					if (App.getPrefs().contains(name)) {
						Data data = new Data();
						data.message = R.string.profile_name_already_exists;
						data.title = R.string.profile_title_exists;
						MessageBox.show(AddProfile.this, data);
						return;
					}

					AbsActivity.closeSoftInput(AddProfile.this, null, false);
					d.dismiss();

					// Setting the field before saving also keeps the name across recreation
					// through onSaveInstanceState.
					profileName = name;

					saveProfile();
				}
			}).setNegativeButton(android.R.string.cancel, null).create().show();
			// After 200 ms the soft keyboard is brought up for the text field, once the dialog has
			// had time to show.
			App.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					text.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
				}
			}, 200);
		}

	}

	/**
	 * Passes null as the fragment's second argument, then closes the screen with RESULT_OK for the
	 * caller.
	 */
	public void saveProfile() {
		appsFragment.saveProfile(profileName, null);
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected boolean isDrawerEnabled() {
		return false;
	}

	@Override
	protected int getHomeIcon() {
		return R.drawable.ic_action_back_dark;
	}

	@Override
	protected void loadIntent(Intent intent) {
		profileName = intent.getStringExtra("profile_name");
		profileId = intent.getLongExtra("profile_id", 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Name and id are stored under the same keys loadIntent uses, so a recreated screen
		// restores both.
		outState.putString("profile_name", profileName);
		outState.putLong("profile_id", profileId);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		// Reads the keys written in onSaveInstanceState; missing keys give 0 and null.
		profileId = savedInstanceState.getLong("profile_id");
		profileName = savedInstanceState.getString("profile_name");

	}

	@Override
	public void initViews() {
		setContentView(R.layout.profile_new);
		ButterKnife.inject(this);
		// After recreation the fragment manager already holds the fragment under the "fragment"
		// tag, so it is reused with its state instead of receiving new arguments.
		appsFragment = (AppsFragment) getFragmentManager().findFragmentByTag("fragment");
		if (appsFragment == null) {
			appsFragment = new AppsFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("profile_id", profileId);
			bundle.putString("profile_name", profileName);
			appsFragment.setArguments(bundle);
		}
		getFragmentManager().beginTransaction().replace(R.id.fragment_container, appsFragment, "fragment").commit();
		setToolbarTitle(R.string.float_action_add_profile);
	}
}
