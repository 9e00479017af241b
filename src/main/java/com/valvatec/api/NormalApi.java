package com.valvatec.api;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.valvatec.model.FolderEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The device's own photos or videos per folder, read from the media store with their ids.
 */
public class NormalApi {
	static NormalApi instance;
	final Context context;
	volatile List folders = new ArrayList();

	NormalApi(Context context) {
		this.context = context;
	}

	public static synchronized NormalApi getInstance(Context ctx) {
		Context app = ctx.getApplicationContext();
		// A new instance is made when the application context differs from the one held.
		if (instance == null || instance.context != app) {
			instance = new NormalApi(app);
		}
		return instance;
	}

	/** Reads the folders of one kind (0 photos, 1 videos), then runs r on the main thread. */
	public void loadAsync(final int type, final Runnable r) {
		new Thread() {
			@Override
			public void run() {
				// The list is replaced whole and never changed in place, so the main thread sees
				// either the old list or the new one.
				folders = load(type);
				new Handler(Looper.getMainLooper()).post(r);
			}
		}.start();
	}

	List load(int type) {
		// Folders keep the order in which the cursor first meets them.
		LinkedHashMap byName = new LinkedHashMap();
		Cursor c = context.getContentResolver().query(SafeApi.getMediaUri(type),
				new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
						MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME}, null, null, null);
		// A null cursor gives an empty list.
		if (c != null) {
			while (c.moveToNext()) {
				String name = c.getString(2);
				FolderEntry fe = (FolderEntry) byName.get(name);
				if (fe == null) {
					fe = new FolderEntry(name);
					byName.put(name, fe);
				}
				// Columns by position: 0 is the id, 1 the data path, 2 the bucket name.
				fe.add(c.getString(1), c.getLong(0));
			}
			c.close();
		}
		return new ArrayList(byName.values());
	}

	public List getFolders() {
		return folders;
	}

	/**
	 * index must be below getFolders().size().
	 */
	public FolderEntry getFolder(int index) {
		return (FolderEntry) folders.get(index);
	}

	/** Drops the folders read last, so nothing old shows before the next load. */
	public void reset() {
		folders = new ArrayList();
	}
}
