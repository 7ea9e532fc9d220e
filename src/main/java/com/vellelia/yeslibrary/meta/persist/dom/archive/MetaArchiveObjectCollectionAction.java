/*
 * Action for the ObjectCollection key; load and save are empty, so the collection object reads and
 * writes no attributes of its own here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchiveObjectCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveObjectCollectionAction extends BaseDomAction<MetaArchiveObjectCollection> {
	
	@Override
	public void load(Document doc, Element node, MetaArchiveObjectCollection metaObject, int version) {
	}
	
	@Override
	public void save(Document doc, Element node, MetaArchiveObjectCollection metaObject, int version) {
	}
}
