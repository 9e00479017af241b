package com.valvatec.lock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applock.security.password.space.R;

/**
 * The toolbar of AbsActivity screens. Locked, it keeps the drawer shut and its home icon goes back.
 */
public class ToolbarView extends LinearLayout {
    boolean locked;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing false only clears the flag; the home icon is not set back.
     */
    public void setLock(boolean lock) {
        locked = lock;
        // Needs the R.id.home child to be inflated already.
        if (lock)
            ((ImageView) findViewById(R.id.home)).setImageResource(R.drawable.ic_action_back_dark);
    }

    public boolean isLocked() {
        return locked;
    }
}
