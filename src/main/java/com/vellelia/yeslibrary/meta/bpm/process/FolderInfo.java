/*
 * Holds the fixed name of a folder's caption file.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

public class FolderInfo {
    public final static String FILE_NAME = "folder-info";
}
