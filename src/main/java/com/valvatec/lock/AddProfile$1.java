package com.valvatec.lock;

import android.content.DialogInterface;
import android.widget.EditText;

import com.applock.security.password.space.R;
import com.valvatec.lock.view.MessageBox;
import com.valvatec.lock.view.MessageBox.Data;

/**
 * Handles OK on the profile name dialog; the profile is saved only when the name is valid.
 */
class AddProfile$1 implements DialogInterface.OnClickListener {
	final AddProfile profile;

	AddProfile$1(AddProfile profile, EditText text) {
		super();
		this.profile = profile;
		this.text = text;
	}

	final EditText text;

	@Override
	public void onClick(final DialogInterface d, int wichButton) {
		String name = text.getText().toString();
		// An empty name shows a message and leaves the dialog open.
		if (name.length() == 0) {
			Data data = new Data();
			data.message = R.string.profile_name_is_empty;
			data.title = R.string.profile_title_empty;
			MessageBox.show(profile, data);
			return;
		}
		// Names share the "cf" preferences keys, so any existing key with that name is refused.
		if (App.getPrefs().contains(name)) {
			Data data = new Data();
			data.message = R.string.profile_name_already_exists;
			data.title = R.string.profile_title_exists;
			MessageBox.show(profile, data);
			return;
		}

		// Close the keyboard before dismissing so it does not stay open over the screen.
		AbsActivity.closeSoftInput(profile, null, false);
		d.dismiss();

		// The name is set before saveProfile, which reads it.
		profile.profileName = name;

		profile.saveProfile();
	}
}
