/*
 * Shows a grid of photo or video folders, chosen by the video flag, taken from NormalApi when
 * normal is true and from SafeApi otherwise, and lets a VFileEditor select and act on them. The
 * flags arrive through loadIntent or restoreState before initViews builds the screen, installs the
 * adapter and editor, and calls reload. reload starts an async load whose callback, loader, fills
 * entries and count, which the adapter's getCount and bindEntry read. Tapping a folder or the add
 * button opens another activity for result, and any result reloads the grid and marks it changed,
 * so back reports RESULT_OK.
 */
package com.valvatec.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lib.view.ReloadableImageView;
import com.valvatec.lock.view.Help;
import com.valvatec.lock.view.ShowDialogPresenter;
import com.valvatec.lock.view.VFileEditor;
import com.valvatec.lock.view.sharedpreferences;
import com.valvatec.model.FolderEntry;

import java.util.ArrayList;
import java.util.List;

public class ExploreFolder extends AbsActivity implements VFileEditor.IFileEditorTarget {
    @InjectView(R.id.main)  View root;
    @InjectView(R.id.abs_list) GridView gridView;
    @InjectView(R.id.loading) ProgressBar loadingBar;
    @InjectView(R.id.add) View addButton;
    @InjectView(R.id.tips) View tipsTextView;
    /**
     * Selects NormalApi when true and SafeApi otherwise; it also switches the encrypt icon, help
     * content, title and home icon.
     */
    boolean normal;
    /**
     * Chooses videos over photos; getFolderType turns it into folder type 1 or 0.
     */
    boolean video;
    VFileEditor fileEditor;
    /**
     * Folder entries from the last completed load, cast to FolderEntry when bound; null until the
     * first load finishes.
     */
    List entries;
    /**
     * Number of cells the adapter reports; reload sets it to 0 before each load, so the grid shows
     * nothing until loader sets it again.
     */
    int count;
    int itemCount;
    /**
     * Per-screen copies of the visit counters kept in prefs; reload reads, increments and writes
     * them back.
     */
    int photoDialogCount = 0;
    int videoDialogCount = 0;
    sharedpreferences prefs = new sharedpreferences(this);

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.inject, which looks up the annotated fields in
        // it; setupAdapter and the VFileEditor then rely on gridView and root being bound.
        setContentView(R.layout.media_grid_view);
        ButterKnife.inject(this);

        setToolbarTitle(getTitleRes());

        // The bar stays visible until loader runs while the editor is idle.
        loadingBar.setVisibility(View.VISIBLE);
        ImageButton encrypt = (ImageButton) findViewById(R.id.encrypt);
        encrypt.setImageResource(normal ? R.drawable.ic_action_secure : R.drawable.ic_action_not_secure);

        // The adapter is installed before reload, so the async callback finds a grid that already
        // has it.
        setupAdapter();
        fileEditor = new VFileEditor(root, this);
        reload();
    }

    @Override
    protected void loadIntent(Intent intent) {
        // Both flags default to false, so an intent without extras opens the SafeApi photo
        // folders.
        normal = intent.getBooleanExtra("normal", false);
        video = intent.getBooleanExtra("video", false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("normal", normal);
        outState.putBoolean("video", video);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Missing keys read as false, matching the intent defaults.
        normal = savedInstanceState.getBoolean("normal");
        video = savedInstanceState.getBoolean("video");
    }

    @Override
    protected boolean showHelp() {
        // Picks one of four help layouts from video and normal; only the non-normal ones start
        // with an add row, and normal ones end with the lock text while the others end with the
        // unlock text.
        if (video) {
            if (normal) {
                Help.show(shareBar, helpScrollView,
                        R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode,
                        R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_videos,
                        R.drawable.ic_action_secure_help, 1, R.string.help_lock_video);
            } else {
                Help.show(shareBar, helpScrollView,
                        R.drawable.ic_action_video_new, 1, R.string.help_add_video,
                        R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode,
                        R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_videos,
                        R.drawable.ic_action_not_secure_help, 1, R.string.help_unlock_video);
            }
        } else {
            if (normal) {
                Help.show(shareBar, helpScrollView,
                        R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode,
                        R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_photos,
                        R.drawable.ic_action_secure_help, 1, R.string.help_lock_photo);
            } else {
                Help.show(shareBar, helpScrollView,
                        R.drawable.ic_action_new_picture, 1, R.string.help_add_pic,
                        R.drawable.ic_menu_edit_help, 1, R.string.help_edit_mode,
                        R.drawable.ic_action_select_all_help, 1, R.string.help_select_all_photos,
                        R.drawable.ic_action_not_secure_help, 1, R.string.help_unlock_photo);
            }
        }
        // ExploreSingleFolder overrides this to return false and show nothing.
        return true;
    }

    int getTitleRes() {
        // For example, video true and normal false gives R.string.hide_video.
        return video ? (normal ? R.string.select_video : R.string.hide_video)
                : (normal ? R.string.select_pic : R.string.hide_pic);
    }

    @Override
    protected int getHomeIcon() {
        return normal ? R.drawable.ic_action_back_dark : R.drawable.ic_top_bar_category;
    }

    @Override
    public void onBackPressed() {
        // The editor gets the first chance at back; only if it does not consume it does the
        // activity close, reporting RESULT_OK when a child activity returned or the editor marked
        // a change.
        if (fileEditor == null || !fileEditor.handleBack()) {
            if (changed) {
                setResult(RESULT_OK);
            }
            super.onBackPressed();
        }
    }

    /**
     * Callback for the async load. While the editor is busy it loads nothing, so an edit in
     * progress keeps the old entries and count.
     */
    private Runnable loader = new Runnable() {
        @Override
        public void run() {
            if (fileEditor.isBusy()) {
                // reload() emptied count; the old entries stay, so their count comes back.
                count = entries == null ? 0 : entries.size();
                return;
            }
            // Once the editor is idle, the fetched list replaces entries, and count, the editor's
            // count and the empty-state views all follow its size.
            loadingBar.setVisibility(View.GONE);
            entries =
                    normal ? NormalApi.getInstance(getApplicationContext()).getFolders()
                            : SafeApi.getInstance(getApplicationContext()).getFolders(getFolderType());
            count = entries.size();
            itemCount = entries.size();
            fileEditor.setCount(count);
            fileEditor.notifyDataChanged();
            // With no folders the grid is hidden and the tips view shown in its place; otherwise
            // the grid is shown and Utils.refreshViews redraws it.
            if (count == 0) {
                gridView.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
            } else {
                tipsTextView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                Utils.refreshViews(gridView);
            }
        }
    };

    @OnClick(R.id.add)
    public void onActionAdd() {
        // Opens a second copy of this screen in normal mode for the same media type; request code
        // 1001 comes back through handleActivityResult, which reloads.
        startActivityForResult(new Intent(this, ExploreFolder.class).putExtra("normal", true).putExtra("video", video), 1001);
    }


    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Every result, whatever its codes, counts as a change and reloads; an exception from
            // reload is printed and dropped so the result callback does not fail.
            changed = true;
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by any activity result or by markChanged; onBackPressed turns it into RESULT_OK.
     */
    boolean changed = false;

    protected void reload() {
        // Zeroing count first empties the grid until loader, or its busy branch, sets it again.
        count = 0;
        if (normal) {
            // In normal mode the toolbar is set locked and addButton is dropped, so hideAddButton
            // and restoreAddButton skip it afterwards; NormalApi loads only the requested folder
            // type.
            toolbarView.setLock(true);
            NormalApi.getInstance(this).loadAsync(getFolderType(), loader);
            addButton = null;
        } else {

            // In the other mode the add button is shown with a video or picture icon, and SafeApi
            // loads without a type, which loader filters later through
            // getFolders(getFolderType()).
            addButton.setVisibility(View.VISIBLE);
            ((ImageButton)addButton).setImageResource(video? R.drawable.ic_action_video_new_bootom: R.drawable.ic_action_new_picture_bootom);
            SafeApi.getInstance(this).loadAsync(loader);
        }

        /* 显示应用评分程序 */
        if(video){
            // Only non-normal visits with the dialog not disabled bump the stored per-type
            // counter; the rating dialog opens on the 1st, 4th and 7th such visit, so the 2nd, 3rd
            // and 8th pass silently. Each reload counts, including those after an activity result
            // or restoreAddButton.
            if(!normal && !prefs.isDialogDisabled()){
                videoDialogCount = prefs.getVideoCount();
                videoDialogCount++;
                prefs.setVideoCount(videoDialogCount);
                if (videoDialogCount == 1 || videoDialogCount == 4 || videoDialogCount == 7) {
                    ShowDialogPresenter.showRatingDialog(context, "视频界面");
                }
            }
        }else{
            if(!normal && !prefs.isDialogDisabled()){
                photoDialogCount = prefs.getPhotoCount();
                photoDialogCount++;
                prefs.setPhotoCount(photoDialogCount);
                if (photoDialogCount == 1 || photoDialogCount == 4 || photoDialogCount == 7) {
                    ShowDialogPresenter.showRatingDialog(context, "图片界面");
                }
            }
        }
    }

    protected void setupAdapter() {

        // Cells use grid_item_folder; the adapter asks getCount for their number and calls
        // bindViewHolder for each shown cell.
        gridView.setAdapter(new CListViewAdaptor(
                new CListViewScroller(gridView), R.layout.grid_item_folder) {
            @Override
            protected Object createViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            protected void bindViewHolder(int id, Object holder, boolean busy) {
                // The inverted busy flag is passed to every image load as reclaimEnd.
                bindEntry(id, holder, !busy);
            }

            private void bindEntry(int index, Object holder, boolean reclaimEnd) {
                ViewHolder vh = (ViewHolder) holder;
                // Skips indexes beyond entries, leaving a reused cell as it was; this relies on
                // entries being non-null whenever count is above 0, which loader's busy branch
                // keeps.
                if (index < entries.size()) {
                    FolderEntry fe = (FolderEntry) entries.get(index);
                    ArrayList paths = fe.getPaths();
                    vh.appName.setText(fe.name);
                    itemCount = entries.size();
                    // Normal folders load thumbnails by path, id and folder type for their first
                    // two items, passing null and 0 for a slot the folder cannot fill; other
                    // folders load their first two paths directly.
                    if (normal) {
                        if (paths.size() > 0) {
                            ((ReloadableImageView) vh.icon).loadThumbnail((String) paths.get(0), (Long) fe.getIds().get(0), getFolderType(), reclaimEnd);
                        } else {
                            ((ReloadableImageView) vh.icon).loadThumbnail(null, 0L, getFolderType(), reclaimEnd);
                        }
                        if (paths.size() > 1) {
                            ((ReloadableImageView) vh.iconL).loadThumbnail((String) paths.get(1), (Long) fe.getIds().get(1), getFolderType(), reclaimEnd);
                        } else {
                            ((ReloadableImageView) vh.iconL).loadThumbnail(null, 0L, getFolderType(), reclaimEnd);
                        }
                    } else {
                        ((ReloadableImageView) vh.icon).loadImage(paths.size() > 0 ? (String) paths.get(0) : null, reclaimEnd);
                        ((ReloadableImageView) vh.iconL).loadImage(paths.size() > 1 ? (String) paths.get(1) : null, reclaimEnd);
                    }

                    // The encrypted mark shows which folders the editor has selected; it is set on
                    // every bind because cells are reused.
                    if (fileEditor.isSelected(index)) {
                        vh.encrypted.setVisibility(View.VISIBLE);
                    } else {
                        vh.encrypted.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public int getCount() {
                return count;
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Redraws the grid on each return to the screen, for example after a child activity
        // closes.
        Utils.refreshViews(gridView);
    }

    @Override
    protected void onDestroy() {
        // fileEditor is only created in initViews, so it can still be null here.
        if (fileEditor != null) {
            fileEditor.destroy();
        }
        super.onDestroy();
    }

    @Override
    public byte getFolderType() {
        // Video gives 1 and photos 0; the same byte selects the folder list and the thumbnail
        // kind.
        return (byte) (video ? 1 : 0);
    }

    @Override
    public boolean isNormal() {
        return normal;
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
    public void openViewer(int index) {
        // Opens one folder's files, passing index as the entry so the child reads that folder; its
        // result reloads this grid.
        startActivityForResult(new Intent(this, ExploreSingleFolder.class).putExtra("video", video).putExtra("normal", normal).putExtra("entry", index), 1001);
    }

    @Override
    public void hideAddButton() {
        if (addButton != null) {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void restoreAddButton() {
        if (addButton != null) {
            addButton.setVisibility(View.VISIBLE);

        }
        // Restoring always reloads, because loads that finished while the editor was busy kept the
        // old entries.
        reload();
    }

    @Override
    public void markChanged() {
        changed = true;
    }
}
