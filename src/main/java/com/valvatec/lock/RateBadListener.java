/*
 * Handles the low-rating button: logs an event, then shows a dialog with the feedback layout,
 * whose submit button gets a RateSubmitListener holding that content view and dialog.
 */
package com.valvatec.lock;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.applock.security.password.space.R;
import com.valvatec.common.TrackerApi;
import com.valvatec.common.Utils;

class RateBadListener implements View.OnClickListener {
    final IntruderActivity activity;

    RateBadListener(IntruderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackerApi.getInstance().sendEvent("APP界面", "差评", "", 1L);
        final View content = View.inflate(v.getContext(),R.layout.scan_result_rate_click, null);
        AlertDialog dialog = new AlertDialog.Builder(v.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).create();
        Utils.setupDialogWindow(dialog.getWindow());
        dialog.setView(content);
        dialog.show();
        // The submit listener is attached after show and reaches the activity through this
        // listener's activity field.
        content.findViewById(R.id.submit).setOnClickListener(new RateSubmitListener(this,content,dialog));
    }
}
