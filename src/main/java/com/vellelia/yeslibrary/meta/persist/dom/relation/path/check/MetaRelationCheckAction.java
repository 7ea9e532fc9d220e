/*
 * Action for the relation check root element. Both methods are empty, so nothing on the element
 * itself is copied to or from MetaRelationCheck.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCheckAction extends BaseDomAction<MetaRelationCheck> {

	@Override
	public void load(Document node, Element element, MetaRelationCheck obj, int version) {
	}

	@Override
	public void save(Document node, Element element, MetaRelationCheck obj, int version) {
	}

}
