/*
 * Both load and save are empty, so a MetaCustomData element contributes no attributes through this
 * action and the object is left as the caller built it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaCustomData;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomDataAction extends BaseDomAction<MetaCustomData>{

	@Override
	public void load(Document document, Element element, MetaCustomData t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaCustomData t, int version) {
		
	}

}
