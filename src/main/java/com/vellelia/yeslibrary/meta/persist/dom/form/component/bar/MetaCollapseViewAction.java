/*
 * Maps a collapse view's initial-expand flag to and from the InitExpand attribute of its XML
 * element. Load and save pass the same default, true, so a saved flag reads back as it was
 * written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCollapseViewAction extends BaseDomAction<MetaCollapseView> {

	public MetaCollapseViewAction() {
	}

	@Override
	public void load(Document doc, Element ele, MetaCollapseView obj, int formatVersion) {
		// Only this one attribute is handled, and doc and formatVersion are ignored, so every
		// format version is read the same way.
		obj.setInitExpand(DomHelper.readAttr(ele, "InitExpand", true));
	}

	@Override
	public void save(Document doc, Element ele, MetaCollapseView obj, int formatVersion) {
		DomHelper.writeAttr(ele, "InitExpand", obj.isInitExpand(), true);
	}

}
