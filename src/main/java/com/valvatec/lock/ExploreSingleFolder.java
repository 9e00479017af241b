/*
 * Shows the files of one folder, chosen by the entry index passed in or restored, reusing
 * ExploreFolder's screen, editor and state handling but with its own loader and adapter. reload
 * fetches the folder at that index into folderEntry and sets count from its paths, and the adapter
 * binds each path to a file cell. A missing or empty folder ends the activity with RESULT_OK.
 * Tapping a file opens a picture or video viewer with the folder and file indexes.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.applock.security.password.space.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lib.view.ReloadableImageView;
import com.valvatec.model.FolderEntry;

import java.util.ArrayList;

public class ExploreSingleFolder extends ExploreFolder {
    /**
     * Index of the folder among its type's folders; 0 when absent from the intent or saved state.
     */
    int entryIndex;
    /**
     * Null until folderLoader first succeeds; bindViewHolder and openViewer read it without a
     * check, relying on count staying 0 until then.
     */
    FolderEntry folderEntry;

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
    protected void reload() {
        // Unlike the parent, this locks the toolbar and drops addButton in both modes and shows no
        // rating dialog; normal mode also calls reset on NormalApi before loading.
        toolbarView.setLock(true);
        addButton = null;
        count = 0;
        if (normal) {
            NormalApi.getInstance(this).reset();
            NormalApi.getInstance(this).loadAsync(getFolderType(), folderLoader);
        } else {
            SafeApi.getInstance(this).loadAsync(folderLoader);
        }
    }

    private Runnable folderLoader = new Runnable() {

        @Override
        public void run() {
            if (fileEditor.isBusy()) {
                // reload() emptied count; the old folder stays, so its count comes back.
                count = folderEntry == null ? 0 : folderEntry.getPaths().size();
                return;
            }
            loadingBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            try {
                // Any failure here, including a null folder or the empty case thrown below, lands
                // in the catch, which finishes with RESULT_OK so the parent grid reloads.
                folderEntry =
                        normal ? NormalApi.getInstance(getApplicationContext()).getFolder(
                                entryIndex)
                                : SafeApi.getInstance(getApplicationContext()).getFolder(
                                getFolderType(), entryIndex);
                count = folderEntry.getPaths().size();
                if (count == 0) {
                    throw new RuntimeException();
                }
                fileEditor.setCount(count);
                fileEditor.notifyDataChanged();
                ((TextView) findViewById(R.id.title)).setText(folderEntry.name);

            } catch (Exception e) {
                e.printStackTrace();
                setResult(RESULT_OK);
                finish();
                return;
            }
            Utils.refreshViews(gridView);
        }
    };

    @Override
    protected void setupAdapter() {

        gridView.setAdapter(new CListViewAdaptor(new CListViewScroller(
                gridView), R.layout.grid_item_file) {
            @Override
            protected Object createViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            protected void bindViewHolder(int id, Object holder, boolean busy) {
                ViewHolder vh = (ViewHolder) holder;
                ArrayList paths = folderEntry.getPaths();
                // Skips ids past the folder's paths, leaving the reused cell unchanged.
                if (id >= paths.size()) {
                    return;
                }
                if (normal) {
                    // Thumbnail type 0 or 1 matches getFolderType for photos or videos; non-normal
                    // files load straight from their path.
                    if (getFolderType() == 0)
                        ((ReloadableImageView) vh.icon).loadThumbnail((String) paths.get(id), (Long) folderEntry.getIds().get(id), 0, !busy);
                    else
                        ((ReloadableImageView) vh.icon).loadThumbnail((String) paths.get(id), (Long) folderEntry.getIds().get(id), 1, !busy);
                } else {
                    ((ReloadableImageView) vh.icon).loadImage((String) paths.get(id), !busy);
                }
                if (fileEditor.isSelected(id)) {
                    vh.encrypted.setVisibility(View.VISIBLE);
                } else {
                    vh.encrypted.setVisibility(View.GONE);
                }
            }



            @Override
            public int getCount() {
                return count;
            }

        });
    }

    @Override
    public void openViewer(int index) {
        // Request code 1001 makes the parent's handleActivityResult reload this folder when the
        // viewer returns; the viewer gets the entry, file index, name and id.
        startActivityForResult(
                new Intent(this, video ? VideoViewer.class : PictureViewer.class).putExtra("normal", normal)
                        .putExtra("entry", entryIndex).putExtra("file", index)
                        .putExtra("name", folderEntry.getName(index))
                        .putExtra("id", folderEntry.getId(index)), 1001);
    }

    @Override
    public int getEntryIndex() {
        return entryIndex;
    }

    @Override
    public boolean isAddable() {
        // Returns false here, where ExploreFolder returns true.
        return false;
    }
}
