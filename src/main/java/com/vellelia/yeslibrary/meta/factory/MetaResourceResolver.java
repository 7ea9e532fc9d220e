package com.vellelia.yeslibrary.meta.factory;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes metadata files below a base folder. Resources are paths relative to that
 * folder; an absolute path is taken as it is.
 */
public class MetaResourceResolver implements IMetaResolver {

	private final String basePath;

	public MetaResourceResolver(String basePath) {
		this.basePath = basePath;
	}

	public String getBasePath() {
		return this.basePath;
	}

	private File getFile(String resource) {
		File file = new File(resource);
		if (file.isAbsolute()) {
			return file;
		}
		return new File(this.basePath, resource);
	}

	/**
	 * Opens the file; gives null when it does not exist. The type is not used for files.
	 */
	@Override
	public InputStream read(String resource, int type) throws Exception {
		File file = getFile(resource);
		if (!file.isFile()) {
			return null;
		}
		return new FileInputStream(file);
	}

	/**
	 * Writes the file, creating its folders.
	 */
	@Override
	public boolean write(String resource, byte[] data) throws Exception {
		File file = getFile(resource);
		File parent = file.getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			return false;
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		return true;
	}

	/**
	 * Lists the sub-folders and the files ending with filter (ignoring case) of a folder, sorted by
	 * name, as names. A folder that does not exist lists nothing.
	 */
	@Override
	public void listResource(String resource, String filter, List<String> absList, List<String> relList,
			List<Boolean> folderList) throws Exception {
		File folder = getFile(resource);
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		String lowerFilter = filter == null ? null : filter.toLowerCase();
		for (File file : files) {
			boolean isFolder = file.isDirectory();
			if (!isFolder && lowerFilter != null && !file.getName().toLowerCase().endsWith(lowerFilter)) {
				continue;
			}
			absList.add(file.getName());
			relList.add(file.getName());
			folderList.add(isFolder);
		}
	}

	@Override
	public boolean isListAbsolutePath() {
		return false;
	}
}
