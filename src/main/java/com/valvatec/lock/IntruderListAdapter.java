/*
 * Adapter over the activity's entry list; the list is shared with DeleteEntryListener, which
 * removes from it, so getCount and binding read the current contents. Each created holder gets a
 * delete listener bound to it, and each bind records the row's position in the holder for that
 * listener.
 */
package com.valvatec.lock;

import android.view.View;

import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lib.view.ReloadableImageView;
import com.valvatec.model.IntruderEntry;

import java.util.ArrayList;

class IntruderListAdapter extends CListViewAdaptor {
    final IntruderActivity activity;

    final ArrayList entries;

    IntruderListAdapter(IntruderActivity activity, CListViewScroller scroller, int layout, ArrayList entries) {
        super(scroller, layout);
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    protected void bindViewHolder(int position, Object holder, boolean scrolling) {
        ViewHolder vh = (ViewHolder) holder;

        // Guards the lookup against positions past the list's end, leaving that row's views as
        // they were.
        if (position < entries.size()) {
            IntruderEntry entry = (IntruderEntry) entries.get(position);
            vh.position = position;
            vh.appName.setText(entry.name);

            ReloadableImageView riv = (ReloadableImageView) vh.icon;
            riv.loadImage(entry.path, 0L, 0, !scrolling);
        }
    }

    @Override
    protected Object createViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        holder.encrypted.setOnClickListener(new DeleteEntryListener(this, holder));
        return holder;
    }

    @Override
    public int getCount() {
        return entries.size();
    }
}
