package com.valvatec.api.lib.controller;

import android.widget.AbsListView;

import com.valvatec.api.lib.Utils;

/**
 * Tracks whether a list is scrolling, and rebinds its rows once it comes to rest.
 */
public class CListViewScroller implements AbsListView.OnScrollListener {
	boolean scrolling;

	public CListViewScroller(AbsListView view) {
		// This takes the list's only scroll listener slot, replacing any set before.
		view.setOnScrollListener(this);
	}

	public boolean isScrolling() {
		return scrolling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling and flinging both count as scrolling.
		scrolling = scrollState != SCROLL_STATE_IDLE;
		// Rebinding at rest lets rows bound during the scroll load their images.
		if (!scrolling && view.getAdapter() != null)
			Utils.refreshViews(view);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
