/*
 * Adds an Orientation attribute to the shared panel mapping for linear-layout panels.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaLinearLayoutPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLinearLayoutPanelAction extends MetaPanelAction<MetaLinearLayoutPanel> {
	@Override
	public void load(Document doc, Element ele, MetaLinearLayoutPanel meta, int version) {
		super.load(doc, ele, meta, version);
		// OrientationType.parse reads the attribute with "Horizontal" as the default. save writes
		// it back with OrientationType.toString under that same default, after the panel
		// attributes.
		meta.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation", "Horizontal")));
	}

	@Override
	public void save(Document doc, Element ele, MetaLinearLayoutPanel meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}
}
