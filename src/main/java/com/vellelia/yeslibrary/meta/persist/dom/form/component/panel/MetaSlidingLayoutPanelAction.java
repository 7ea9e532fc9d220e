/*
 * Maps a sliding-layout panel to XML: its style, its slip position and the widths of the left and
 * right parts. It extends the component action directly rather than the panel action, so overflow
 * and background-image attributes are not handled for it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.SlidingPositionType;
import com.vellelia.yeslibrary.common.def.SlidingStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSlidingLayoutPanelAction extends MetaComponentAction<MetaSlidingLayoutPanel> {
	@Override
	public void load(Document doc, Element ele, MetaSlidingLayoutPanel meta, int version) {
		super.load(doc, ele, meta, version);
		// The default strings passed on load are "Drawer", "Left" and "200px". For example,
		// LeftWidth becomes DefSize.parse("200px") whenever readAttr returns its default.
		meta.setStyle(SlidingStyleType.parse(DomHelper.readAttr(ele, "Style","Drawer")));
		meta.setSlipPosition(SlidingPositionType.parse(DomHelper.readAttr(ele, "SlipPosition","Left")));
		meta.setLeftWidth(DefSize.parse(DomHelper.readAttr(ele, "LeftWidth", "200px")));
		meta.setRightWidth(DefSize.parse(DomHelper.readAttr(ele, "RightWidth", "200px")));
	}

	@Override
	public void save(Document doc, Element ele, MetaSlidingLayoutPanel meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "Style", SlidingStyleType.format(meta.getStyle()), "");
		DomHelper.writeAttr(ele, "SlipPosition", SlidingPositionType.format(meta.getSlipPosition()), "");
		DomHelper.writeAttr(ele, "LeftWidth", DefSize.toString(meta.getLeftWidth()), "");
		DomHelper.writeAttr(ele, "RightWidth", DefSize.toString(meta.getRightWidth()), "");
	}
}
