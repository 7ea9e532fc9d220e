/*
 * Moves the single DefaultApp attribute between a MetaApps object and its DOM element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAppsAction extends BaseDomAction<MetaApps> {
	
	/**
	 * A missing DefaultApp attribute loads as an empty string, and save passes that same empty
	 * default, keeping load and save in step.
	 */
	@Override
	public void load(Document doc, Element node, MetaApps metaObject, int version) {
		metaObject.setDefaultApp(DomHelper.readAttr(node, "DefaultApp", ""));
	}
	
	@Override
	public void save(Document doc, Element node, MetaApps metaObject, int version) {
		DomHelper.writeAttr(node, "DefaultApp", metaObject.getDefaultApp(), "");
	}
}
