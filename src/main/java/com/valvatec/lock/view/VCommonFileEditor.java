/*
 * Tracks a selection over a list of device Files and hides the chosen ones through SafeApi. The
 * constructor finds the list and the two buttons under the root view of the given toolbar and
 * wires every listener. The selection is a boolean array indexed by list position that setCount
 * replaces, so the host must call setCount whenever its file list changes. Directories can be
 * opened but never selected. encrypt copies the selection, hides the files on a worker thread,
 * then posts to the main thread to clear busy, notify the target and end edit mode.
 */
package com.valvatec.lock.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.applock.security.password.space.R;
import com.valvatec.api.SafeApi;
import com.valvatec.api.lib.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edit mode for the device file list: a long press on a file starts it, taps then select files,
 * select_all selects every file and encrypt hides the selected ones into the safe.
 */
public class VCommonFileEditor {

    public interface ICommonFileEditorTarget {
        /**
         * Passed unchanged as the type argument of SafeApi.hide.
         */
        byte getViewMode();

        boolean canEdit();

        boolean canSelectAll();

        boolean isFolderOnly();

        int getMenuResId();

        void openItem(int position);

        void onEditModeStart();

        void onEditModeEnd();

        void onItemsChanged();

        File getCurrentDir();

        /**
         * Every element is cast to File, and positions in this list must match positions in the
         * selection array.
         */
        List getFiles();
    }

    ICommonFileEditorTarget target;
    ListView listView;
    View encryptButton;
    View selectAllButton;
    boolean editMode;
    boolean busy;
    /**
     * Empty until setCount is called, so every position reads as unselected.
     */
    boolean[] selected = new boolean[0];

    public VCommonFileEditor(View toolbarView, ICommonFileEditorTarget target) {
        this.target = target;
        // The root view is searched so that buttons outside the toolbar's own subtree are found.
        View root = toolbarView.getRootView();
        listView = (ListView) root.findViewById(R.id.abs_list);
        encryptButton = root.findViewById(R.id.encrypt);
        selectAllButton = root.findViewById(R.id.select_all);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!editMode) {
                    VCommonFileEditor.this.target.openItem(position);
                } else if (!isDirectory(position)) {
                    // Indexes the array directly, so setCount must have been called with the
                    // current item count, or a tap past its end throws.
                    selected[position] = !selected[position];
                    Utils.refreshViews(listView);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unhandled when edit mode is already on,
                // when editing is not allowed, or on a directory.
                if (editMode || !VCommonFileEditor.this.target.canEdit() || isDirectory(position))
                    return false;
                selected[position] = true;
                startEditMode();
                return true;
            }
        });
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigns rather than toggles, clearing directories and setting every file, so
                // pressing it twice gives the same selection.
                for (int i = 0; i < selected.length; i++)
                    selected[i] = !isDirectory(i);
                Utils.refreshViews(listView);
            }
        });
        encryptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                encrypt();
            }
        });
    }

    boolean isDirectory(int position) {
        return ((File) target.getFiles().get(position)).isDirectory();
    }

    void startEditMode() {
        editMode = true;
        encryptButton.setVisibility(View.VISIBLE);
        if (target.canSelectAll())
            selectAllButton.setVisibility(View.VISIBLE);
        target.onEditModeStart();
        Utils.refreshViews(listView);
    }

    void endEditMode() {
        editMode = false;
        for (int i = 0; i < selected.length; i++)
            selected[i] = false;
        encryptButton.setVisibility(View.GONE);
        selectAllButton.setVisibility(View.GONE);
        target.onEditModeEnd();
        Utils.refreshViews(listView);
    }

    // Hides the selected files off the main thread, each into the safe folder named after the
    // folder it was in.
    void encrypt() {
        if (busy)
            return;
        final List files = new ArrayList();
        // The files are gathered on the main thread so the worker never reads selected or the
        // target's list.
        for (int i = 0; i < selected.length; i++)
            if (selected[i])
                files.add(target.getFiles().get(i));
        // With nothing selected it returns before busy is set, leaving edit mode on.
        if (files.isEmpty())
            return;
        busy = true;
        final SafeApi safe = SafeApi.getInstance(listView.getContext());
        final byte type = target.getViewMode();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                for (Object o : files) {
                    File file = (File) o;
                    // The folder name is the parent directory's name, so /x/docs/a.txt goes under
                    // docs.
                    safe.hide(type, file.getParentFile().getName(), file.getAbsolutePath());
                }
                // Posted once after the loop, so busy stays set until every file has been handled.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        target.onItemsChanged();
                        endEditMode();
                    }
                });
            }
        }.start();
    }

    public boolean isSelected(int position) {
        // Positions past the end of the array, before setCount or after the list grew, read as
        // unselected instead of throwing.
        return position < selected.length && selected[position];
    }

    public void setCount(int count) {
        selected = new boolean[count];
    }

    public void notifyDataChanged() {
        Utils.refreshViews(listView);
    }

    public boolean handleBack() {
        if (!editMode)
            return false;
        endEditMode();
        return true;
    }

    public boolean isBusy() {
        return busy;
    }
}
