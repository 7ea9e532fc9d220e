/*
 * Action for the ArchiveRoleCollection key; load and save are empty, so the collection itself
 * carries no attributes here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaArchiveRoleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveRoleCollectionAction extends BaseDomAction<MetaArchiveRoleCollection> {
	
	@Override
	public void load(Document doc, Element node, MetaArchiveRoleCollection metaObject, int version) {
	}
	
	@Override
	public void save(Document doc, Element node, MetaArchiveRoleCollection metaObject, int version) {
	}
}
