package com.vellelia.yeslibrary.meta.base;

import java.io.InputStream;
import java.util.List;

/**
 * Access to the metadata resources below one base path.
 */
public interface IMetaResolver {

	/**
	 * Opens a resource; gives null when it does not exist.
	 */
	InputStream read(String resource, int type) throws Exception;

	boolean write(String resource, byte[] data) throws Exception;

	/**
	 * Lists the entries of the folder resource: sub-folders, and the files whose names end with
	 * filter. For each entry it adds, at the same position, the name or absolute path (see
	 * isListAbsolutePath), the name, and whether it is a folder. A folder that does not exist
	 * lists nothing.
	 */
	void listResource(String resource, String filter, List<String> absList, List<String> relList,
			List<Boolean> folderList) throws Exception;

	/**
	 * True when listResource gives absolute paths in absList, false when it gives names that are
	 * joined to the listed folder.
	 */
	boolean isListAbsolutePath();

}
