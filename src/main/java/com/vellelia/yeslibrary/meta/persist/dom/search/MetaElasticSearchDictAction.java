/*
 * Maps the Key attribute of a search dictionary element to and from the object's key, reading an
 * empty string when it is missing and passing that same default when saving.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.search.MetaElasticSearchDict;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaElasticSearchDictAction extends BaseDomAction<MetaElasticSearchDict> {
	@Override
	public void load(Document doc, Element node, MetaElasticSearchDict object, int version) {
		object.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaElasticSearchDict object, int version) {
		DomHelper.writeAttr(node, "Key", object.getKey(), "");
	}
}
