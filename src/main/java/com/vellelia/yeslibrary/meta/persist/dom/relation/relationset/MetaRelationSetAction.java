/*
 * DOM action for MetaRelationSet whose load and save are both empty, so this action reads and
 * writes no attributes of the set element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.relationset;

import com.vellelia.yeslibrary.meta.path.relation.MetaRelationSet;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationSetAction extends BaseDomAction<MetaRelationSet> {

	@Override
	public void load(Document doc, Element element, MetaRelationSet obj, int version) {
	}

	@Override
	public void save(Document doc, Element element, MetaRelationSet obj, int version) {
	}

}
