/*
 * Maps a split layout's Orientation attribute on top of the component layout action, with
 * "Horizontal" as the default in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaComponentLayoutAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Although it sits with the panel actions, it works on MetaSplitLayout from the view layout
 * package and extends the layout action, not the panel action.
 */
public class MetaSplitLayoutAction extends MetaComponentLayoutAction<MetaSplitLayout> {
	@Override
	public void load(Document doc, Element ele, MetaSplitLayout meta, int version) {
		super.load(doc, ele, meta, version);
		meta.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation", "Horizontal")));
	}
	
	@Override
	public void save(Document doc, Element ele, MetaSplitLayout meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
	}
}
