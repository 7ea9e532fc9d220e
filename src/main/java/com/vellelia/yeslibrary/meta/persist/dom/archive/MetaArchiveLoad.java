/*
 * Loads an archive definition through AbstractLoad, starting from a new MetaArchive root and a
 * MetaArchiveActionMap built anew on each getActionMap call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchive;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaArchiveLoad extends AbstractLoad {
	
	public MetaArchiveLoad(int version) {
		super(version);
	}
	
	/**
	 * The element passed in plays no part in choosing the root type.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element element) {
		return new MetaArchive();
	}
	
	@Override
	protected IMetaActionMap getActionMap() {
		return new MetaArchiveActionMap();
	}
}
