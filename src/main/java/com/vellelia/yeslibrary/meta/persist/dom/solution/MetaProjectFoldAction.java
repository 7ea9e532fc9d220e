/*
 * Copies Key and Caption between a fold element and a MetaProjectFold, both defaulting to the
 * empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaProjectFold;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectFoldAction extends BaseDomAction<AbstractMetaObject> {
	
	@Override
	public void load(Document doc, Element element, AbstractMetaObject object, int flag) {
		// The cast fails with a ClassCastException if the object passed in is not a
		// MetaProjectFold.
		MetaProjectFold fold = (MetaProjectFold) object;
		fold.setKey(DomHelper.readAttr(element, "Key", ""));
		fold.setCaption(DomHelper.readAttr(element, "Caption", ""));
	}
	
	@Override
	public void save(Document doc, Element element, AbstractMetaObject object, int flag) {
		// Same cast as in load, so the object must be a MetaProjectFold here too.
		MetaProjectFold fold = (MetaProjectFold) object;
		DomHelper.writeAttr(element, "Key", fold.getKey(), "");
		DomHelper.writeAttr(element, "Caption", fold.getCaption(), "");
	}
	
}
