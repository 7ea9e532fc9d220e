/*
 * Maps a "more" item on top of the shared script-object handling, adding only its Icon attribute
 * with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaMoreItem;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMoreItemAction extends MetaBaseScriptAction<MetaMoreItem> {

	@Override
	public void load(Document document, Element ele, MetaMoreItem component, int formVersion) {
		// The inherited script handling runs first, then the icon.
		super.load(document, ele, component, formVersion);
		component.setIcon(DomHelper.readAttr(ele, "Icon", ""));

	}

	@Override
	public void save(Document document, Element ele, MetaMoreItem component, int formVersion) {
		super.save(document, ele, component, formVersion);
		DomHelper.writeAttr(ele, "Icon", component.getIcon(), "");
	}
}
