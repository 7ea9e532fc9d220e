package com.vellelia.yeslibrary.common.util;

import java.io.File;

public class FileHelper {

    /**
     * Deletes the file, or the folder with everything in it. Returns whether nothing is left.
     */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
