/*
 * Builds one list row per app in the given list of ResolveInfo entries, showing the app's label, a
 * check box ticked when the fragment's selected packages contain it, and its icon. Each icon is
 * stored in ImageManager under the package name the first time that package is shown, and every
 * row then loads it from there. Recycled rows reuse the holder read back from the view's tag.
 */
package com.valvatec.lock;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.applock.security.password.space.R;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.view.AppsFragment;

import java.util.List;

/**
 * Rows of AppsFragment: icon (kept by ImageManager under the package name), name and check box.
 */
public class AppListAdapter extends BaseAdapter {
	final AppsFragment fragment;
	final PackageManager pm;
	final List apps;

	public AppListAdapter(AppsFragment fragment, PackageManager pm, List apps) {
		this.fragment = fragment;
		this.pm = pm;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_app_item, parent, false);
			holder = new ViewHolder(view);
		} else
			holder = (ViewHolder) view.getTag();
		ResolveInfo info = (ResolveInfo) apps.get(position);
		String packageName = info.activityInfo.packageName;
		holder.appName.setText(info.loadLabel(pm));
		holder.box.setChecked(fragment.getSelectedApps().contains(packageName));
		// Only a package not yet cached has its drawable converted and stored, so later rows for
		// it reuse the saved bitmap.
		if (!ImageManager.isCached(packageName))
			ImageManager.saveBitmap(packageName, toBitmap(info.loadIcon(pm)));
		// Clearing first drops the icon that a recycled row showed for a different app.
		holder.icon.setImageDrawable(null);
		ImageManager.loadImage(holder.icon, packageName, false);
		return view;
	}

	/**
	 * Returns the drawable's own bitmap when it has one; otherwise draws it onto a new ARGB bitmap
	 * of its intrinsic size, with each side at least 1 because a drawable without an intrinsic
	 * size reports -1 and createBitmap rejects sizes below 1, so such a drawable gives a 1x1
	 * bitmap.
	 */
	static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
