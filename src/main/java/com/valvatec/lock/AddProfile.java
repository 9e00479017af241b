package com.valvatec.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.lock.view.AppsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking apps for a profile; the apps list and selection live in the fragment tagged
 * "fragment".
 */
public class AddProfile extends AbsActivity {
	AppsFragment appsFragment;

	@Override
	public void setSelectedApps(ArrayList ids) {
		appsFragment.setSelectedApps(ids);
	}

	String profileName;
	long profileId;

	@Override
	public List getSelectedApps() {
		return appsFragment.getSelectedApps();
	}

	@Override
	protected void clearSelectedApps() {
		// Passing null clears the fragment's selection.
		appsFragment.setSelectedApps(null);
	}

	@OnClick(R.id.save)
	public void onSave() {
		// A profile opened with a name is saved directly; a new one first asks for a name in a
		// dialog.
		if (profileName != null)
			saveProfile();
		else {
			final EditText text = new EditText(this);
			new AlertDialog.Builder(this).setTitle(getString(R.string.set_profile_title)).setView(text).setPositiveButton(android.R.string.ok, new AddProfile$1(this, text)).setNegativeButton(android.R.string.cancel, null).create().show();
			// After 200 ms the second listener is run with the text field, once the dialog has had
			// time to show.
			App.getHandler().postDelayed(new AddProfile$2(this, text), 200);
		}

	}

	public void saveProfile() {
		// Save through the fragment, report RESULT_OK to the caller and close.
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
		// 0 stands for no profile id when the extra is absent.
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
		profileId = savedInstanceState.getLong("profile_id");
		profileName = savedInstanceState.getString("profile_name");

	}

	@Override
	public void initViews() {
		setContentView(R.layout.profile_new);
		ButterKnife.inject(this);
		// After recreation the fragment manager already holds the fragment; reusing it keeps its
		// state rather than making a fresh one.
		appsFragment = (AppsFragment) getFragmentManager().findFragmentByTag("fragment");
		if (appsFragment == null) {
			appsFragment = new AppsFragment();
			Bundle bundle = new Bundle();
			// Arguments are only set on a new fragment, since a fragment's arguments cannot be
			// changed once it is attached.
			bundle.putLong("profile_id", profileId);
			bundle.putString("profile_name", profileName);
			appsFragment.setArguments(bundle);
		}
		getFragmentManager().beginTransaction().replace(R.id.fragment_container, appsFragment, "fragment").commit();
		setToolbarTitle(R.string.float_action_add_profile);
	}
}
