package com.valvatec.lock.meta;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The device's files for the file vault: browsing starts (and stops) at rootDir.
 */
public class MCommonFile {
    public static File rootDir = Environment.getExternalStorageDirectory();

    /**
     * The files of dir, directories first, each part sorted by name; names starting with '.' are
     * left out.
     */
    public static List listFiles(File dir) {
        List files = new ArrayList();
        File[] all = dir.listFiles();
        // listFiles gives null for a non-directory or an unreadable one; that becomes an empty
        // list.
        if (all == null)
            return files;
        for (File file : all)
            if (!file.getName().startsWith("."))
                files.add(file);
        Collections.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                File a = (File) o1, b = (File) o2;
                // Folders come before files, and case is ignored: "b" (a folder) comes before
                // "A.txt", and "a.txt" before "B.txt".
                if (a.isDirectory() != b.isDirectory())
                    return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return files;
    }
}
