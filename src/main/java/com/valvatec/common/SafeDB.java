package com.valvatec.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * The safe's record of hidden items: for each, its kind, folder name, original path and the path
 * it has in the safe, so that it can be put back.
 */
public class SafeDB extends SQLiteOpenHelper {
	static SafeDB db;
	/** The main thread's handler: SafeApi posts its callbacks with it. */
	public static Handler handler;

	SafeDB(Context context) {
		// This is version 1. onUpgrade does nothing, so raising the version keeps the old table as
		// it is.
		super(context, "safe.db", null, 1);
	}

	/**
	 * This must run before any other call; db and handler are null until then.
	 */
	public static void init(Context context, Handler h) {
		db = new SafeDB(context.getApplicationContext());
		handler = h;
	}

	@Override
	public void onCreate(SQLiteDatabase d) {
		// hidden is UNIQUE, so each path in the safe has one record, and remove and getPath look
		// items up by it. _id gives insertion order for getItems.
		d.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, "
				+ "folder TEXT, path TEXT, hidden TEXT UNIQUE)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
	}

	public static void add(int kind, String folder, String path, String hidden) {
		ContentValues v = new ContentValues();
		v.put("kind", kind);
		v.put("folder", folder);
		v.put("path", path);
		v.put("hidden", hidden);
		// insert() returns -1 on a duplicate hidden path instead of throwing, and no row is added.
		db.getWritableDatabase().insert("items", null, v);
	}

	public static void remove(String hidden) {
		// When no row matches, nothing changes.
		db.getWritableDatabase().delete("items", "hidden = ?", new String[]{hidden});
	}

	/** The original path of a hidden item of that kind, or null if the safe has no such item. */
	public static String getPath(int kind, String hidden) {
		Cursor c = db.getReadableDatabase().rawQuery("SELECT path FROM items WHERE kind = ? AND hidden = ?",
				new String[]{String.valueOf(kind), hidden});
		try {
			// hidden is unique, so at most one row matches.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** Every item of one kind as {folder, hidden path}, oldest first. */
	public static List getItems(int kind) {
		ArrayList items = new ArrayList();
		Cursor c = db.getReadableDatabase().rawQuery("SELECT folder, hidden FROM items WHERE kind = ? ORDER BY _id",
				new String[]{String.valueOf(kind)});
		try {
			while (c.moveToNext()) {
				items.add(new String[]{c.getString(0), c.getString(1)});
			}
		} finally {
			c.close();
		}
		return items;
	}
}
