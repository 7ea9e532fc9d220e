/*
 * Loads and saves a MetaNavigationBarLeftButton by first delegating to MetaBaseScriptAction and
 * then handling its one extra attribute, Icon, with an empty-string default. The parent-first
 * order is the same in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarLeftButtonAction extends MetaBaseScriptAction<MetaNavigationBarLeftButton> {

	@Override
	public void load(Document doc, Element domElement, MetaNavigationBarLeftButton object, int version) {
		super.load(doc, domElement, object, version);
		
		object.setIcon(DomHelper.readAttr(domElement, "Icon", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaNavigationBarLeftButton object, int version) {
		super.save(doc, domElement, object, version);
		
		DomHelper.writeAttr(domElement, "Icon", object.getIcon(), "");	
	}
}
