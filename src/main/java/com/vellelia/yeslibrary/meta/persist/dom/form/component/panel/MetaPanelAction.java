/*
 * Generic base action that maps panel settings to XML attributes after the component-level ones.
 * It covers horizontal and vertical overflow, a background image with its position and repeat
 * flags, and a layout animation name. Concrete panel actions bind the meta type and may append
 * their own attributes after calling super.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPanelAction<T extends MetaPanel> extends MetaComponentAction<T>  {
	@Override
	public void load(Document doc, Element ele, T meta, int version) {
		super.load(doc, ele, meta, version);
		// ScrollType parses the overflow values with "Visible" as the default, and DirectionType
		// parses the image position with "" as the default. save converts each back with the
		// matching toString and the same default.
		meta.setOverflowX(ScrollType.parse(DomHelper.readAttr(ele,"OverflowX","Visible")));
		meta.setOverflowY(ScrollType.parse(DomHelper.readAttr(ele,"OverflowY","Visible")));
		meta.setBackImage(DomHelper.readAttr(ele, "BackImage", ""));
		meta.setBackImagePosition(DirectionType.parse(DomHelper.readAttr(ele, "BackImagePosition", "")));
		// Both repeat flags are booleans that use false as the default in both directions.
		meta.setBackImageRepeatX(DomHelper.readAttr(ele, "BackImageRepeatX", false));
		meta.setBackImageRepeatY(DomHelper.readAttr(ele, "BackImageRepeatY", false));
		meta.setLayoutAnim(DomHelper.readAttr(ele, "LayoutAnim", ""));
	}
	
	@Override
	public void save(Document doc, Element ele, T meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele,"OverflowX",ScrollType.toString(meta.getOverflowX()),"Visible");
		DomHelper.writeAttr(ele,"OverflowY",ScrollType.toString(meta.getOverflowY()),"Visible");
		DomHelper.writeAttr(ele,"BackImage", meta.getBackImage(), "");
		DomHelper.writeAttr(ele,"BackImagePosition", DirectionType.toString(meta.getBackImagePosition()), "");
		DomHelper.writeAttr(ele,"BackImageRepeatX", meta.isBackImageRepeatX(), false);
		DomHelper.writeAttr(ele,"BackImageRepeatY", meta.isBackImageRepeatY(), false);
		DomHelper.writeAttr(ele,"LayoutAnim", meta.getLayoutAnim(), "");
	}
}
