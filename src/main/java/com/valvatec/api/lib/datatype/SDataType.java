package com.valvatec.api.lib.datatype;

import android.content.Context;

/**
 * The kinds of items the safe keeps. Each kind has its own folder in the safe, named by its number.
 */
public class SDataType {
	/**
	 * The kinds are consecutive from 0. MediaCore loops PHOTO..FILE and SafeApi indexes its array
	 * with them.
	 */
	public static final int PHOTO = 0;
	public static final int VIDEO = 1;
	public static final int FILE = 2;

	public static void init(Context context) {
		// The kinds are fixed; nothing to read from the context.
	}
}
