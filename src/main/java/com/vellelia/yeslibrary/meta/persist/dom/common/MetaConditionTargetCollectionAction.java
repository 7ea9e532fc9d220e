/*
 * Both methods are empty, so a MetaConditionTargetCollection element has no attribute read or
 * written by this action, and the collection object is left as the caller built it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaConditionTargetCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaConditionTargetCollectionAction extends BaseDomAction<MetaConditionTargetCollection>{

	@Override
	public void load(Document document, Element element, MetaConditionTargetCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaConditionTargetCollection t, int version) {
		
	}

}
