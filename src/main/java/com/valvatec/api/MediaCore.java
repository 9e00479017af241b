package com.valvatec.api;

import android.content.Context;

import com.valvatec.api.lib.datatype.SDataType;

import java.io.File;

/**
 * Where the safe keeps its files: basePath, with one folder per kind (SDataType) below it.
 */
public class MediaCore {
	public static String basePath;

	public static void init(Context context, String baseDir) {
		// A trailing slash is added only once, so getKindDir can append the kind directly.
		basePath = baseDir.endsWith("/") ? baseDir : baseDir + "/";
		// There is one folder per kind, named by its number: PHOTO, VIDEO, FILE are 0 to 2.
		for (int kind = SDataType.PHOTO; kind <= SDataType.FILE; kind++) {
			new File(getKindDir(kind)).mkdirs();
		}
	}

	static String getKindDir(int kind) {
		return basePath + kind + "/";
	}
}
