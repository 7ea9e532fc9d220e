/*
 * Walks a resolver's resource tree recursively from resourcePath, handing each matching .xml file
 * to the subclass's loadMetaData and each folder to loadFolder, whose result becomes the parent
 * object for that folder's contents. The optional filter is checked against the relative name of
 * files only, never of folders.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.IMetaResourceFilter;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseMetaScanLoad {
	protected IMetaResolver resolver = null;
	protected MetaProject metaProject = null;
	protected String resourcePath = null;
	private String fileFilter = ".xml";
	protected Object context = null;
	private IMetaResourceFilter filter = null;

	public BaseMetaScanLoad(IMetaResolver resolver, MetaProject metaProject, String resourcePath, Object context) {
		this.resolver = resolver;
		this.metaProject = metaProject;
		this.resourcePath = resourcePath;
		this.context = context;
	}

	public void setFilter(IMetaResourceFilter filter) {
		this.filter = filter;
	}

	public IMetaResourceFilter getFilter() {
		return this.filter;
	}

	public void load() throws Exception {
		this.scan(this.getRoot(), this.resourcePath);
	}

	protected void scan(Object parent, String path) throws Exception {
		List<String> absList = new ArrayList<String>();
		List<String> relList = new ArrayList<String>();
		List<Boolean> folderList = new ArrayList<Boolean>();
		// The resolver fills three parallel lists, one entry per resource at the same index, so
		// the loop advances all three iterators together.
		this.resolver.listResource(path, this.fileFilter, absList, relList, folderList);
		Iterator<String> absIter = absList.iterator();
		Iterator<String> relIter = relList.iterator();
		Iterator<Boolean> folderIter = folderList.iterator();

		while (absIter.hasNext()) {
			String absPath = absIter.next();
			String relPath = relIter.next();
			boolean isFolder = folderIter.next();
			if (isFolder) {
				String subPath = path + File.separatorChar + relPath;
				Object node = this.loadFolder(parent, relPath, subPath);
				this.scan(node, subPath);
			} else if (absPath.toLowerCase().endsWith(fileFilter)) {
				if (this.filter != null && !this.filter.isAccepted(relPath)) {
					continue;
				}

				if (this.resolver.isListAbsolutePath()) {
					loadMetaData(parent, path, absPath, relPath);
				} else {
					// When the resolver lists relative names, the current folder path is prefixed,
					// e.g. path 'DataMap' and 'a.xml' give 'DataMap/a.xml' where the separator is
					// '/'.
					loadMetaData(parent, path, path + File.separatorChar + absPath, relPath);
				}
			}
		}
	}

	/**
	 * The default null root makes top-level parents null unless a subclass overrides this.
	 */
	protected Object getRoot() {
		return null;
	}

	protected Object loadFolder(Object parent, String folderPath, String absPath) throws Exception {
		return null;
	}

	public abstract void loadMetaData(Object parent, String path, String file, String resource) throws Exception;

}
