/*
 * Action for the FieldCollection key; load and save are empty, so the collection carries no
 * attributes of its own here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.meta.archive.MetaFieldCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFieldCollectionAction extends BaseDomAction<MetaFieldCollection> {
	
	@Override
	public void load(Document doc, Element node, MetaFieldCollection metaObject, int version) {
	}
	
	@Override
	public void save(Document doc, Element node, MetaFieldCollection metaObject, int version) {
	}
}
