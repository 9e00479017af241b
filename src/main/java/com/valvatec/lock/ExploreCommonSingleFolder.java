/*
 * Shows the paths stored inside one folder entry, chosen by an "entry" index taken from the intent
 * and kept in saved state. It reuses the parent's editor, back handling and result handling, but
 * replaces refresh, the adapter and the loading step. refresh sets addButton to null so the
 * parent's hide and restore calls skip it, sets count to zero so the list is empty until loading
 * ends, and runs loadTask through SafeApi. loadTask fetches getFolder(2, entryIndex). If that
 * throws or the folder has no paths, the screen sets RESULT_OK and finishes, and the parent list
 * reloads through its request-code-1000 handler.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.applock.security.password.space.R;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;

public class ExploreCommonSingleFolder extends ExploreCommonFolder {
	FolderEntry folder;
	int entryIndex;

	@Override
	protected boolean showHelp() {
		return false;
	}

	@Override
	protected int getHomeIcon() {
		return R.drawable.ic_action_back_dark;
	}

	@Override
	protected void loadIntent(Intent intent) {
		super.loadIntent(intent);
		// A missing extra gives index 0, the first folder entry.
		entryIndex = intent.getIntExtra("entry", 0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("entry", entryIndex);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		entryIndex = savedInstanceState.getInt("entry");
	}

	@Override
	protected void refresh() {
		toolbarView.setLock(true);
		// Because this override never calls the parent refresh, the parent's unguarded addButton
		// call is never reached after this line.
		addButton = null;
		// Zero rows are shown until loadTask sets the real count.
		count = 0;
		SafeApi.getInstance(this).runWhenReady(loadTask);
	}

	@Override
	protected void setupAdapter() {
		listView.setAdapter(new CListViewAdaptor(new CListViewScroller(
				listView), R.layout.list_item_dir) {

			@Override
			protected void bindViewHolder(int position, Object holder_,
					boolean fling) {
				ViewHolder holder = (ViewHolder) holder_;
				holder.icon
						.setImageResource(R.drawable.ic_action_view_as_list);
				String path = folder.getPath(position);
				// The name is the text after the last '/': "dir/note.txt" gives "note.txt", and a
				// path with no slash is shown whole, since lastIndexOf returns -1 and the
				// substring starts at 0.
				holder.appName.setText(path.substring(path.lastIndexOf('/') + 1));
				if (editor.isSelected(position))
					holder.encrypted.setVisibility(View.VISIBLE);
				else
					holder.encrypted.setVisibility(View.GONE);
			}

			@Override
			protected Object createViewHolder(View view) {
				return new ViewHolder(view);
			}

			@Override
			public int getCount() {
				return count;
			}
		});
	}

	@Override
	public void openViewer(int position) {
	}

	@Override
	public int getEntryIndex() {
		return entryIndex;
	}

	@Override
	public boolean isAddable() {
		return false;
	}

	private Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			listView.setVisibility(View.VISIBLE);
			try {
				folder = SafeApi.getInstance(getApplicationContext()).getFolder(
						2, entryIndex);
				// Any failure in getFolder or getPaths, such as a null result, falls into the
				// catch below.
				count = folder.getPaths().size();
				// An empty folder closes this screen
				if (count == 0)
					throw new RuntimeException();

				((TextView) findViewById(R.id.title))
						.setText(folder.name);
				// Reached only for a non-empty folder; editor.notifyDataChanged runs before
				// setCount here, the reverse of the parent's order.
				editor.notifyDataChanged();
				editor.setCount(count);
			} catch (Exception e) {
				e.printStackTrace();
				// RESULT_OK tells the parent that something changed, and finish closes this screen
				// for a missing or empty folder.
				setResult(RESULT_OK);
				finish();
				return;
			}
			// Only runs after a successful load, so the progress bar stays visible on the failure
			// path while the screen closes.
			Utils.refreshViews(listView);
			progressBar.setVisibility(View.GONE);
		}
	};
}
