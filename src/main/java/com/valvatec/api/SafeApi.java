package com.valvatec.api;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.valvatec.api.lib.datatype.SDataType;
import com.valvatec.common.SafeDB;
import com.valvatec.model.FolderEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The safe: hidden photos, videos and files per folder. The folder lists are read from SafeDB
 * off the main thread; callbacks run on the main thread.
 */
public class SafeApi {
	static SafeApi instance;
	final Context context;
	/**
	 * There is one list per kind, indexed by SDataType (0 photos, 1 videos, 2 files). load()
	 * replaces the whole array.
	 */
	volatile List[] folders = {new ArrayList(), new ArrayList(), new ArrayList()};
	volatile boolean loaded;

	SafeApi(Context context) {
		this.context = context;
	}

	public static synchronized SafeApi getInstance(Context ctx) {
		Context app = ctx.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new SafeApi(app);
		}
		return instance;
	}

	/** Reads the safe again, then runs r on the main thread. */
	public void loadAsync(final Runnable r) {
		new Thread() {
			@Override
			public void run() {
				load();
				SafeDB.handler.post(r);
			}
		}.start();
	}

	/** Runs r on the main thread, reading the safe first if it changed since the last read. */
	public void runWhenReady(Runnable r) {
		if (loaded) {
			SafeDB.handler.post(r);
		} else {
			loadAsync(r);
		}
	}

	synchronized void load() {
		// This is set before reading. A hide or restore during the read clears it again, so the
		// next runWhenReady reads anew.
		loaded = true;
		List[] all = new List[3];
		for (int kind = 0; kind < 3; kind++) {
			LinkedHashMap byName = new LinkedHashMap();
			for (Object o : SafeDB.getItems(kind)) {
				String[] item = (String[]) o;
				FolderEntry fe = (FolderEntry) byName.get(item[0]);
				if (fe == null) {
					fe = new FolderEntry(item[0]);
					byName.put(item[0], fe);
				}
				// Items in the safe have no media store id, so 0 makes the image loader go to the
				// file.
				fe.add(item[1], 0L);
			}
			all[kind] = new ArrayList(byName.values());
		}
		// One assignment, so getFolders never sees a half-built set.
		folders = all;
	}

	public List getFolders(int type) {
		return folders[type];
	}

	public FolderEntry getFolder(int type, int index) {
		return (FolderEntry) folders[type].get(index);
	}

	/** Moves the file at path into the safe, under its kind and folder, and records it. */
	public boolean hide(int type, String folder, String path) {
		File src = new File(path);
		File dir = new File(MediaCore.getKindDir(type) + folder);
		dir.mkdirs();
		File dest = new File(dir, src.getName());
		// Another hidden file of that name keeps its place; this one gets a numbered name.
		for (int n = 1; dest.exists(); n++) {
			// For example a.jpg, then 1_a.jpg, then 2_a.jpg.
			dest = new File(dir, n + "_" + src.getName());
		}
		// If the move fails, nothing is recorded and the media store is left as it was.
		if (!src.renameTo(dest)) {
			return false;
		}
		// The item is recorded only after the move succeeded, with the original path kept for
		// restore.
		SafeDB.add(type, folder, path, dest.getPath());
		loaded = false;
		// Photos and videos also leave the media store, so the old path is no longer listed there.
		if (type != SDataType.FILE) {
			context.getContentResolver().delete(getMediaUri(type),
					MediaStore.MediaColumns.DATA + " = ?", new String[]{path});
		}
		return true;
	}

	/** Moves a hidden file back to its original path and drops its record. */
	public boolean restore(int type, String hiddenPath) {
		String path = SafeDB.getPath(type, hiddenPath);
		if (path == null) {
			return false;
		}
		File dest = new File(path);
		dest.getParentFile().mkdirs();
		// An existing file at the original path is never overwritten. The item then stays hidden
		// and recorded.
		if (dest.exists() || !new File(hiddenPath).renameTo(dest)) {
			return false;
		}
		SafeDB.remove(hiddenPath);
		loaded = false;
		if (type != SDataType.FILE) {
			// This puts the restored photo or video back into the media store.
			MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
		}
		return true;
	}

	static android.net.Uri getMediaUri(int type) {
		// Any type but VIDEO maps to the images uri.
		return type == SDataType.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				: MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	}
}
