/*
 * Base ListView adapter built on the view-holder pattern. Subclasses supply getCount, build a
 * holder once per inflated row, and bind data into it on every getView call, along with whether
 * the list is scrolling.
 */
package com.valvatec.api.lib.controller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valvatec.api.lib.Utils;

public abstract class CListViewAdaptor extends BaseAdapter{
	
	int layoutId;
	CListViewScroller scroller;
	
	public  CListViewAdaptor(CListViewScroller scroller, int layoutId){
		this.layoutId = layoutId;
		this.scroller = scroller;
	}
	
	@Override
	public Object getItem(int i) {
		// Items are not exposed through the adapter, since subclasses hold their own data, and ids
		// are simply the positions.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	protected abstract Object createViewHolder(View view);
	
	protected abstract void bindViewHolder(int position, Object viewHolder, boolean scrolling);

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		if (position>=getCount()) {
			Utils.log("position "+position+" getCount "+getCount());
		}else {
			Object viewHolder = null;
			// A recycled row already carries its holder in the tag, so only a fresh row inflates
			// the layout and creates a holder.
			if (view == null) {
				view = LayoutInflater.from(viewGroup.getContext())
						.inflate(layoutId, viewGroup, false);
				viewHolder = createViewHolder(view);
				view.setTag(viewHolder);
			}else {
				viewHolder = view.getTag();
			}
			// scrolling is true while the list scrolls, so subclasses can skip heavy binding then.
			bindViewHolder(position, viewHolder, scroller!=null && scroller.isScrolling());
		}
		return view;
	}
}
