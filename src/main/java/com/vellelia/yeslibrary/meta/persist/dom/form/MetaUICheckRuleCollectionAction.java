/*
 * Serves MetaUICheckRuleCollection in the common load/save scheme. Both methods leave the element
 * and the object unchanged, so this action writes no attributes on the collection element itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUICheckRuleCollectionAction extends BaseDomAction<MetaUICheckRuleCollection> {

	@Override
	public void load(Document doc, Element domElement, MetaUICheckRuleCollection object, int version) {
		
	}

	@Override
	public void save(Document doc, Element domElement, MetaUICheckRuleCollection object, int version) {
		
	}

}
