package com.valvatec.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of photos, videos or files: its name and, by the same index, each item's path and
 * media store id (0 for items in the safe).
 */
public class FolderEntry {
	public String name;
	/**
	 * paths and ids share indexes. add fills both, but getPaths hands out the list itself, and
	 * changes made through it break the match.
	 */
	ArrayList paths = new ArrayList();
	ArrayList ids = new ArrayList();

	public FolderEntry(String name) {
		this.name = name;
	}

	public void add(String path, long id) {
		paths.add(path);
		ids.add(id);
	}

	public ArrayList getPaths() {
		return paths;
	}

	public List getIds() {
		return ids;
	}

	public String getPath(int i) {
		return (String) paths.get(i);
	}

	/** The file name of item i. */
	public String getName(int i) {
		return new File(getPath(i)).getName();
	}

	public long getId(int i) {
		// ids hold Longs boxed from add's long parameter.
		return (Long) ids.get(i);
	}
}
