/*
 * Moves a referenced project's Key and Caption between a MetaRefProject and the attributes of its
 * DOM element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaRefProject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRefProjectAction extends BaseDomAction<MetaRefProject> {
	
	/**
	 * Both attributes fall back to an empty string when absent, and save passes the same defaults,
	 * keeping load and save in step.
	 */
	@Override
	public void load(Document doc, Element node, MetaRefProject metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}
	
	@Override
	public void save(Document doc, Element node, MetaRefProject metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(node, "Caption", metaObject.getCaption(), "");
	}
}
