/*
 * Adds an Orientation attribute, with "Horizontal" as the default, to the shared panel mapping for
 * split panels.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitPanelAction extends MetaPanelAction<MetaSplitPanel> {
	@Override
	public void load(Document doc, Element ele, MetaSplitPanel meta, int version) {
		// In both directions, super handles the panel attributes first; orientation is then
		// converted with OrientationType.parse and toString.
		super.load(doc, ele, meta, version);
		meta.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation","Horizontal")));
	}

	@Override
	public void save(Document doc, Element ele, MetaSplitPanel meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}
}
