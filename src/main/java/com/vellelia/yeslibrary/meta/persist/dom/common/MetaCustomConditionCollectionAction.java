/*
 * load and save have empty bodies, so a MetaCustomConditionCollection element carries no
 * attributes of its own through this action and its object is not changed here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaCustomConditionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionCollectionAction extends BaseDomAction<MetaCustomConditionCollection>{

	@Override
	public void load(Document document, Element element, MetaCustomConditionCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaCustomConditionCollection t, int version) {
		
	}

}
