/*
 * Handles submit in the low-rating dialog: it logs whichever of the email and content fields are
 * filled as one event label. If either is non-empty, it sets the rating flag and restarts
 * IntruderActivity, so the activity is rebuilt without the rating header. The dialog is cancelled
 * in every case.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.applock.security.password.space.R;
import com.valvatec.common.TrackerApi;

class RateSubmitListener implements View.OnClickListener {
    final RateBadListener outer;

    final View rateView;

    final AlertDialog dialog;

    RateSubmitListener(RateBadListener outer, View rateView, AlertDialog dialog) {
        this.outer = outer;
        this.rateView = rateView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EditText mContentEt = (EditText) rateView.findViewById(R.id.content);
        EditText mMailEt = (EditText) rateView.findViewById(R.id.email);
        //差评内容
        if (mContentEt.getText().length() != 0 && mMailEt.getText().length() != 0) {
            TrackerApi.getInstance().sendEvent("差评内容", mMailEt.getText().toString() + "  " + mContentEt.getText().toString(), "", 1L);
        } else if (mContentEt.getText().length() == 0 && mMailEt.getText().length() != 0) {
            TrackerApi.getInstance().sendEvent("差评内容", mMailEt.getText().toString() + "  ", "", 1L);
        } else if (mContentEt.getText().length() != 0 && mMailEt.getText().length() == 0) {
            TrackerApi.getInstance().sendEvent("差评内容", mContentEt.getText().toString() + "  ", "", 1L);
        }
        if (mContentEt.getText().length() != 0 || mMailEt.getText().length() != 0) {
            App.getPrefs().edit().putBoolean("five_r_intrude", true).apply();
            outer.activity.finish();
            Intent intent = new Intent(outer.activity.getApplication(), IntruderActivity.class);
            outer.activity.startActivity(intent);
        }
        dialog.cancel();
    }
}
