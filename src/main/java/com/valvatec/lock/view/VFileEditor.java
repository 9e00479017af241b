package com.valvatec.lock.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.applock.security.password.space.R;
import com.valvatec.api.NormalApi;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;
import com.valvatec.model.FolderEntry;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Edit mode for a grid or list of the vault (R.id.abs_list): a long click enters it, a click then
 * selects, the select_all button selects everything, and the encrypt button hides the selected
 * items into the safe (normal mode) or puts them back (hidden mode), off the main thread.
 */
public class VFileEditor implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, View.OnClickListener {

    public interface IFileEditorTarget {
        /** The kind of item: 0 photo, 1 video, 2 file. */
        byte getFolderType();

        /** True for the device's own items (the encrypt button hides), false for the safe's. */
        boolean isNormal();

        /** True where an index is a whole folder (the folder grid), false where it is one item. */
        boolean isAddable();

        boolean isSelectable();

        /** The folder whose items are shown, where an index is one item. */
        int getEntryIndex();

        void openViewer(int index);

        void hideAddButton();

        void restoreAddButton();

        void markChanged();
    }

    final Context context;
    final IFileEditorTarget target;
    final AbsListView listView;
    final View encryptButton;
    final View selectAllButton;
    /**
     * Holds Integer positions in ascending order, so encrypt walks them by index.
     */
    final TreeSet selected = new TreeSet();
    boolean editMode;
    /**
     * Once set, the worker's last step skips the screen updates.
     */
    boolean destroyed;
    /**
     * Volatile so a read on any thread sees the latest value.
     */
    volatile boolean busy;
    /**
     * Upper bound for select_all, which selects 0 to count - 1.
     */
    int count;

    public VFileEditor(View anchor, IFileEditorTarget target) {
        this.target = target;
        context = anchor.getContext();
        View root = anchor.getRootView();
        listView = (AbsListView) root.findViewById(R.id.abs_list);
        encryptButton = root.findViewById(R.id.encrypt);
        selectAllButton = root.findViewById(R.id.select_all);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        encryptButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
    }

    public boolean isSelected(int index) {
        return selected.contains(index);
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The items changed: the old selection no longer points at the same items. */
    public void notifyDataChanged() {
        selected.clear();
        Utils.refreshViews(listView);
    }

    public boolean handleBack() {
        // While a job runs, back is consumed so the screen stays until it ends.
        if (busy) {
            return true;
        }
        if (editMode) {
            leaveEditMode();
            return true;
        }
        return false;
    }

    public boolean isBusy() {
        return busy;
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a job runs.
        if (busy) {
            return;
        }
        if (editMode) {
            // remove returns false when the position is absent, so one tap toggles it.
            if (!selected.remove(position)) {
                selected.add(position);
            }
            Utils.refreshViews(listView);
        } else {
            target.openViewer(position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Always returns true, consuming the long press even when busy or already editing.
        if (!busy && !editMode) {
            editMode = true;
            encryptButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.VISIBLE);
            target.hideAddButton();
            selected.add(position);
            Utils.refreshViews(listView);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (busy) {
            return;
        }
        if (v == selectAllButton) {
            // Toggles: when all count items are selected it clears them, otherwise it selects all.
            // For example, with count 5 and 5 selected, the result is none.
            if (selected.size() == count) {
                selected.clear();
            } else {
                for (int i = 0; i < count; i++) {
                    selected.add(i);
                }
            }
            Utils.refreshViews(listView);
        } else if (!selected.isEmpty()) {
            encrypt();
        }
    }

    void leaveEditMode() {
        editMode = false;
        selected.clear();
        encryptButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
        target.restoreAddButton();
        Utils.refreshViews(listView);
    }

    FolderEntry getFolder(int index) {
        // Normal mode reads the device's folders; otherwise it reads the safe's folders of this
        // type.
        return target.isNormal() ? NormalApi.getInstance(context).getFolder(index)
                : SafeApi.getInstance(context).getFolder(target.getFolderType(), index);
    }

    /** Hides or puts back every selected item: all items of a selected folder in a folder grid. */
    void encrypt() {
        final int type = target.getFolderType();
        final boolean normal = target.isNormal();
        // Each job is {folder name, path}, taken now, while the lists still match the selection.
        final ArrayList jobs = new ArrayList();
        for (Object o : selected) {
            int index = (Integer) o;
            // In a folder grid each selected folder adds one job per path. For example, folders of
            // 3 and 4 items give 7 jobs.
            if (target.isAddable()) {
                FolderEntry fe = getFolder(index);
                for (int i = 0; i < fe.getPaths().size(); i++) {
                    jobs.add(new String[]{fe.name, fe.getPath(i)});
                }
            } else {
                // Here an index is an item inside the one shown folder.
                FolderEntry fe = getFolder(target.getEntryIndex());
                jobs.add(new String[]{fe.name, fe.getPath(index)});
            }
        }
        // Set before the thread starts, so clicks and back during the job are ignored.
        busy = true;
        new Thread() {
            @Override
            public void run() {
                SafeApi safe = SafeApi.getInstance(context);
                for (Object o : jobs) {
                    String[] job = (String[]) o;
                    // Hiding files the item under the folder name; restoring needs only the path.
                    if (normal) {
                        safe.hide(type, job[0], job[1]);
                    } else {
                        safe.restore(type, job[1]);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared even after destroy, so isBusy goes false either way.
                        busy = false;
                        if (!destroyed) {
                            target.markChanged();
                            leaveEditMode();
                        }
                    }
                });
            }
        }.start();
    }
}
