/*
 * Removes one entry when a row's delete control is tapped, both from the adapter's shared list and
 * through IntruderApi, then refreshes the list and swaps in the empty tip once nothing remains.
 */
package com.valvatec.lock;

import android.view.View;

import com.valvatec.api.IntruderApi;
import com.valvatec.model.IntruderEntry;

class DeleteEntryListener implements View.OnClickListener {
    final IntruderListAdapter adapter;

    final ViewHolder holder;

    DeleteEntryListener(IntruderListAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.position is the index written by this row's last bind, so it selects the entry
        // the row currently shows.
        IntruderApi.deleteEntry((IntruderEntry) adapter.entries.remove(holder.position));
        adapter.notifyDataSetChanged();
        if (adapter.entries.size() == 0) {
            adapter.activity.listView.setVisibility(View.GONE);
            adapter.activity.tip.setVisibility(View.VISIBLE);
        }
    }
}
