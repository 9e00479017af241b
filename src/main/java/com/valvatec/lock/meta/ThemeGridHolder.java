package com.valvatec.lock.meta;

import android.view.View;
import android.widget.ImageView;

import com.applock.security.password.space.R;

/**
 * One cell of a theme grid (layout theme_grid_it).
 */
public class ThemeGridHolder {
	public ImageView preview;
	public View selected;

	/**
	 * The view must come from theme_grid_it; otherwise the fields are null.
	 */
	public ThemeGridHolder(View view) {
		preview = (ImageView) view.findViewById(R.id.preview);
		selected = view.findViewById(R.id.selected);
	}
}
