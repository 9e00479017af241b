package com.valvatec.api.lib;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * refreshViews needs a BaseAdapter behind the view; any other adapter fails the cast.
 */
public class Utils {
	public static void log(String msg) {
		Log.d("Utils", msg);
	}

	/**
	 * Rebinds the visible rows of a list or grid from its adapter.
	 */
	public static void refreshViews(AbsListView view) {
		((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
	}
}
