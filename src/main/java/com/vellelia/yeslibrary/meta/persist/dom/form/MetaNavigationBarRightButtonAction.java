/*
 * Loads and saves a MetaNavigationBarRightButton by first delegating to MetaBaseScriptAction and
 * then handling its one extra attribute, Icon, with an empty-string default. The parent-first
 * order is the same in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarRightButtonAction extends MetaBaseScriptAction<MetaNavigationBarRightButton> {

	@Override
	public void load(Document doc, Element domElement, MetaNavigationBarRightButton object, int version) {
		super.load(doc, domElement, object, version);
		
		object.setIcon(DomHelper.readAttr(domElement, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaNavigationBarRightButton object, int version) {
		super.save(doc, domElement, object, version);
		
		DomHelper.writeAttr(domElement, "Icon", object.getIcon(), "");	
	}
}
