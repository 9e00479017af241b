/*
 * Holds the views of one list row, bound by resource id through ButterKnife, plus a position and
 * timestamp starting at -1 and 0.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.security.password.space.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

public class ViewHolder {


    @InjectView(R.id.icon)
    @Optional
    ImageView icon;

    @InjectView(R.id.name)
    @Optional
    TextView appName;

    @InjectView(R.id.bg_sel)
    @Optional
    View encrypted;

    @InjectView(R.id.icon_left)
    @Optional
    ImageView iconL;

    @InjectView(R.id.checkBox)
    @Optional
    CheckBox box;

    int position = -1;
    long timestamp = 0;

    public ViewHolder() {
    }

    public ViewHolder(View view) {
        ButterKnife.inject(this, view);
        // Storing the holder as the view's tag lets it be fetched from the view later without
        // injecting again.
        view.setTag(this);
    }
}
