/*
 * Lists the folder entries of type 2 kept by SafeApi. refresh shows the add button and hands
 * refreshTask to SafeApi.runWhenReady; refreshTask loads the folders, passes their count to the
 * editor and switches between the list and the tips view. Adding opens ExploreCommonFile, and
 * tapping an entry opens ExploreCommonSingleFolder with its position, both under request code
 * 1000, whose result triggers another refresh. Editor callbacks hide or restore the add button and
 * call markChanged, which makes back return RESULT_OK. On entry a rating dialog appears at most
 * once per calendar day, tracked by a date string in preferences.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.model.FolderEntry;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.ShowDialogPresenter;
import com.valvatec.lock.view.VFileEditor;
import com.valvatec.lock.view.VFileEditor.IFileEditorTarget;
import com.valvatec.lock.view.sharedpreferences;

import java.util.Calendar;
import java.util.List;

public class ExploreCommonFolder extends AbsActivity implements IFileEditorTarget {
	@InjectView(R.id.abs_list)
	ListView listView;
	@InjectView(R.id.progressBar)
	View progressBar;
	@InjectView(R.id.tips)
	View tips;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.add)
	View addButton;

	/**
	 * FolderEntry objects of type 2, replaced as a whole by refreshTask.
	 */
	List folders;
	int count;
	VFileEditor editor;
	boolean changed;
	private sharedpreferences prefs;

	@OnClick(R.id.add)
	public void onAdd() {
		startActivityForResult(new Intent(this, ExploreCommonFile.class)
				.putExtra("normal", true), 1000);
	}

	@Override
	protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked, so the list reloads even when the child screen was cancelled.
		if (requestCode == 1000) {
			refresh();
		}
	}

	@Override
	protected boolean showHelp() {
		Help.show(shareBar, helpScrollView, R.drawable.ic_action_new, 1,
				R.string.help_add_file,
				R.drawable.ic_menu_edit_help, 1,
				R.string.help_edit_mode,
				R.drawable.ic_action_select_all_help,1, 
				R.string.help_select_all_files, 
				R.drawable.ic_action_not_secure_help,1, 
				R.string.help_unlock_file);
		return true;
	}


	@Override
	public void initViews() {
		setContentView(R.layout.mat_list_v_nor);
		ButterKnife.inject(this);

		prefs = new sharedpreferences(this);
		String lastDate = prefs.getLastShowDate();
		Calendar cal = Calendar.getInstance();

		// Calendar months start at 0, hence the +1; the parts are joined without separators into
		// the key stored as the last show date.
		String date = ""
				+ cal.get(Calendar.YEAR) + (cal.get(Calendar.MONTH) + 1) + cal
						.get(Calendar.DAY_OF_MONTH);

		// Show the dialog at most once per day
		if (lastDate == null || !lastDate.equals(date)) {
			// Also reached on first use, when no date has been saved yet and lastDate is null.
			ShowDialogPresenter.showRatingDialog(this, null);
			prefs.setLastShowDate(date);
		}
		setToolbarTitle(R.string.hide_file);
		((ImageButton) findViewById(R.id.encrypt)).setImageResource(R.drawable.ic_action_not_secure);
		findViewById(R.id.search_button).setVisibility(View.GONE);
		// The editor must exist before setupAdapter and refresh, because the row binder and
		// refreshTask both call it.
		editor = new VFileEditor(toolbarView, this);
		// setupAdapter is overridable, and ExploreCommonSingleFolder replaces it with a path-based
		// binder.
		setupAdapter();
		refresh();
	}

	protected void setupAdapter() {
		listView.setAdapter(new CListViewAdaptor(new CListViewScroller(
				listView), R.layout.list_item_dir) {

			@Override
			protected void bindViewHolder(int position, Object holder_,
					boolean fling) {
				// Positions beyond the loaded list are left unbound instead of throwing.
				if (position < folders.size()) {
					FolderEntry entry = (FolderEntry) folders
							.get(position);
					ViewHolder holder = (ViewHolder) holder_;
					holder.icon.setImageResource(R.drawable.ic_action_collection);
					holder.appName.setText(entry.name);
					if (editor.isSelected(position))
						holder.encrypted.setVisibility(View.VISIBLE);
					else
						holder.encrypted.setVisibility(View.GONE);
				}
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

	protected void refresh() {
		addButton.setVisibility(View.VISIBLE);
		// refreshTask is handed to SafeApi.runWhenReady rather than run directly, so the folder
		// list is read only through that call.
		SafeApi.getInstance(this).runWhenReady(refreshTask);
	}

	@Override
	public byte getFolderType() {
		// Matches the type 2 passed to getFolders in refreshTask and to getFolder in the
		// single-folder subclass.
		return 2;
	}

	@Override
	public boolean isNormal() {
		return false;
	}

	@Override
	public boolean isAddable() {
		return true;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public int getEntryIndex() {
		return 0;
	}

	@Override
	public void openViewer(int position) {
		// The position is sent as "entry", which ExploreCommonSingleFolder keeps as entryIndex to
		// fetch getFolder(2, entryIndex).
		startActivityForResult(new Intent(this, ExploreCommonSingleFolder.class).putExtra(
				"entry", position), 1000);
	}

	@Override
	public void hideAddButton() {
		// Checked for null because ExploreCommonSingleFolder sets addButton to null.
		if (addButton != null)
			addButton.setVisibility(View.GONE);
	}

	@Override
	public void restoreAddButton() {
		if (addButton != null)
			addButton.setVisibility(View.VISIBLE);
		Utils.refreshViews(listView);
	}

	@Override
	public void markChanged() {
		changed = true;
		refresh();
	}

	@Override
	public void onBackPressed() {
		// When the editor consumes back, the screen stays open and no result is set.
		if (editor == null || !editor.handleBack()) {
			if (changed)
				setResult(RESULT_OK);
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (editor != null) {
			// The editor is released before the superclass tears down the activity.
			editor.destroy();
		}
		super.onDestroy();
	}

	Runnable refreshTask = new Runnable() {

		public void run() {
			if (editor.isBusy())
				return;
			folders = SafeApi.getInstance(getApplicationContext()).getFolders(
					2);
			count = folders.size();
			editor.setCount(count);
			editor.notifyDataChanged();
			// An empty folder list hides the list and shows tips instead.
			if (count == 0) {
				listView.setVisibility(View.GONE);
				tips.setVisibility(View.VISIBLE);
			} else {
				tips.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			Utils.refreshViews(listView);
			progressBar.setVisibility(View.GONE);
		}
	};
}
