/*
 * Adds the IsDefault flag to a tool bar's shared component persistence. The superclass is called
 * before the flag is read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToolBarAction extends MetaComponentAction<MetaToolBar> {

	public MetaToolBarAction() {
		
	}

	@Override
	public void load(Document doc, Element ele, MetaToolBar obj, int formatVersion) {
		super.load(doc, ele, obj, formatVersion);
		// The default here is true, unlike the tree menu bar action, which passes false for its
		// own IsDefault. Save uses the same true.
		obj.setIsDefault(DomHelper.readAttr(ele, "IsDefault", true));
	}

	@Override
	public void save(Document doc, Element ele, MetaToolBar obj, int formatVersion) {
		super.save(doc, ele, obj, formatVersion);
		DomHelper.writeAttr(ele, "IsDefault", obj.getIsDefault(), true);
	}
 
}
