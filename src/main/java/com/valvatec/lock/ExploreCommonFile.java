/*
 * Browses the file system one directory at a time, starting at MCommonFile.rootDir. refreshTask
 * reloads files from MCommonFile.listFiles for currentDir, passes the new count to the editor and
 * switches between the list and the tips view. openItem goes down into a directory and navigateUp
 * goes back toward the root, and both rerun refreshTask. Back is offered first to the editor, then
 * to navigateUp, and only at the root does the screen close, returning RESULT_OK if onItemsChanged
 * has fired. currentDir and normalMode are written to the saved-state bundle so they survive
 * recreation.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.meta.MCommonFile;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.VCommonFileEditor;
import com.valvatec.lock.view.VCommonFileEditor.ICommonFileEditorTarget;

import java.io.File;
import java.util.List;

public class ExploreCommonFile extends AbsActivity implements ICommonFileEditorTarget {
	@InjectView(R.id.abs_list)
	ListView listView;
	@InjectView(R.id.progressBar)
	View progressBar;
	@InjectView(R.id.tips)
	View tips;
	@InjectView(R.id.title)
	TextView title;
	/**
	 * File entries of currentDir, replaced as a whole on each refreshTask run and indexed by
	 * adapter position.
	 */
	List files;
	/**
	 * Cached files.size() that the adapter reports from getCount; it only changes together with
	 * files inside refreshTask, so every bound position is in range.
	 */
	int count;
	VCommonFileEditor editor;
	boolean normalMode;
	File currentDir;
	/**
	 * Set by onItemsChanged and never reset; it decides whether back returns RESULT_OK.
	 */
	boolean changed;

	@Override
	protected int getHomeIcon() {
		return R.drawable.ic_action_back_dark;
	}

	@Override
	protected void loadIntent(Intent intent) {
		// A missing "normal" extra gives false, and a fresh launch always starts browsing at the
		// root directory.
		normalMode = intent.getBooleanExtra("normal", false);
		currentDir = MCommonFile.rootDir;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("normal", normalMode);
		// File is Serializable, so the whole current path is stored under "root" and read back in
		// restoreState.
		outState.putSerializable("root", currentDir);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		normalMode = savedInstanceState.getBoolean("normal");
		currentDir = (File) savedInstanceState.getSerializable("root");
	}

	@OnClick(R.id.select_all)
	public void onAdd() {
		// Opens another copy of this screen in normal mode with request code 1000, the code
		// ExploreCommonFolder reacts to by refreshing.
		startActivityForResult(new Intent(this, ExploreCommonFile.class)
				.putExtra("normal", true), 1000);
	}

	@Override
	protected boolean showHelp() {
		Help.show(shareBar, helpScrollView, R.drawable.ic_menu_edit_help, 1,
				R.string.help_edit_mode,
				R.drawable.ic_action_select_all_help,1, 
				R.string.help_select_all_files, 
				R.drawable.ic_action_secure_help,1, 
				R.string.help_lock_file);
		return true;
	}

	@Override
	public void initViews() {
		setContentView(R.layout.mat_list_v_nor);
		// Must follow setContentView, because the injector's required lookups throw if the ids are
		// not in the view tree yet.
		ButterKnife.inject(this);
		setToolbarTitle(R.string.hide_file);
		findViewById(R.id.search_button).setVisibility(View.GONE);
		toolbarView.setLock(true);
		// Created before the adapter and refreshTask, since both bindViewHolder and refreshTask
		// dereference editor.
		editor = new VCommonFileEditor(toolbarView, this);
		listView.setAdapter(new CListViewAdaptor(new CListViewScroller(
				listView), R.layout.list_item_dir) {

			@Override
			protected void bindViewHolder(int position, Object holder_,
					boolean fling) {
				File file = (File) files.get(position);
				ViewHolder holder = (ViewHolder) holder_;
				if (file.isDirectory())
					holder.icon.setImageResource(R.drawable.ic_action_collection);
				else
					holder.icon
							.setImageResource(R.drawable.ic_action_view_as_list);
				holder.appName.setText(file.getName());
				// A selected row shows its encrypted marker; any other row hides it, so a recycled
				// row never keeps a stale marker.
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
		// The first listing runs directly on the calling thread at the end of setup.
		refreshTask.run();
	}

	@Override
	public byte getViewMode() {
		return 2;
	}

	@Override
	public boolean canEdit() {
		return true;
	}

	@Override
	public boolean canSelectAll() {
		return true;
	}

	@Override
	public boolean isFolderOnly() {
		return false;
	}

	@Override
	public int getMenuResId() {
		return 0;
	}

	@Override
	public void openItem(int position) {
		// Only directories react to a tap; tapping a plain file does nothing.
		File file = (File) files.get(position);
		if (file.isDirectory()) {
			toolbarView.setLock(true);
			title.setText(file.getName());
			title.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.ic_action_back_dark), null, null,
					null);
			// currentDir is updated before refreshTask runs, so the listing shows the directory
			// just opened.
			this.currentDir = file;
			refreshTask.run();
		}
	}

	@Override
	public void onEditModeStart() {
	}

	@Override
	public void onEditModeEnd() {
	}

	@Override
	public void onItemsChanged() {
		changed = true;
		refreshTask.run();
	}

	@Override
	public void onBackPressed() {
		// Short-circuit order: navigateUp runs only when the editor did not consume back, and the
		// activity closes only when both return false.
		if ((editor != null && editor.handleBack()) || navigateUp())
			return;
		if (changed)
			setResult(RESULT_OK);
		super.onBackPressed();
	}

	// Moves to the parent directory unless already at the root
	boolean navigateUp() {
		// Absolute paths are compared rather than File objects, so a File restored from the bundle
		// still counts as the root; at the root back falls through to closing the screen.
		if (currentDir.getAbsolutePath().equals(
				MCommonFile.rootDir.getAbsolutePath()))
			return false;
		// Example: from root/a/b one back press moves to root/a and returns true, a second moves
		// to root, and a third returns false.
		currentDir = currentDir.getParentFile();
		title.setText(currentDir.getName());
		refreshTask.run();
		return true;
	}

	@Override
	public File getCurrentDir() {
		return currentDir;
	}

	@Override
	public List getFiles() {
		return files;
	}

	Runnable refreshTask = new Runnable() {

		public void run() {
			// While the editor is busy the whole refresh is skipped, including hiding the progress
			// bar.
			if (editor.isBusy())
				return;
			files = MCommonFile
					.listFiles(currentDir);
			count = files.size();
			editor.setCount(count);
			editor.notifyDataChanged();
			// An empty directory hides the list and shows tips instead.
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
