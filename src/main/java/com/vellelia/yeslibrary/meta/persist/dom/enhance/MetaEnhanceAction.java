/*
 * Handles the Enhance root element in the enhance action map. Both methods do nothing, so the root
 * element's own attributes are neither read nor written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEnhanceAction extends BaseDomAction<AbstractMetaObject> {
	@Override
	public void load(Document doc, Element ele, AbstractMetaObject obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, AbstractMetaObject obj, int version) {

	}

}
