/*
 * Maps a table view layout's Indicator flag between its DOM element and a MetaTableViewLayout,
 * after the shared component load or save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableViewLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableViewLayoutAction extends MetaComponentAction<MetaTableViewLayout> {

	@Override
	public void load(Document doc, Element node, MetaTableViewLayout o, int version) {
		super.load(doc, node, o, version);
		// Indicator uses the boolean overload, so a missing attribute reads as false, the same
		// default that save passes.
		o.setIndicator(DomHelper.readAttr(node, "Indicator", false));
	}

	@Override
	public void save(Document doc, Element node, MetaTableViewLayout o, int version) {
		super.save(doc, node, o, version);
		DomHelper.writeAttr(node, "Indicator", o.isIndicator(), false);
	}
}
