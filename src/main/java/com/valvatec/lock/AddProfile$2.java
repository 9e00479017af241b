package com.valvatec.lock;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Brings up the soft keyboard for the profile name field once its dialog shows.
 */
class AddProfile$2 implements Runnable {
	final AddProfile profile;
	final EditText text;

	AddProfile$2(AddProfile profile, EditText text) {
		this.profile = profile;
		this.text = text;
	}

	@Override
	public void run() {
		text.requestFocus();
		InputMethodManager imm = (InputMethodManager) profile.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
	}
}
