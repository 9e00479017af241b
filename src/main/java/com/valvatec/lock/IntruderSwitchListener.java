/*
 * Writes the switch state to Pref and confirms it with a short toast built on the application
 * context, with the on or off message chosen by the new state.
 */
package com.valvatec.lock;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.applock.security.password.space.R;
import com.valvatec.lock.meta.Pref;

class IntruderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final IntruderActivity activity;

    IntruderSwitchListener(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Pref.setIntruderEnabled(isChecked);
        if (isChecked) {
            Toast.makeText(App.getAppContext(), R.string.intruder_on, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(App.getAppContext(), R.string.intruder_off, Toast.LENGTH_SHORT).show();
        }
    }
}
