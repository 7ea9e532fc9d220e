/*
 * Reads and writes a tab group's layout attributes on top of the shared component attributes. Both
 * load and save call the base method first, then handle Direction, TabMode, IndicatorHeight and
 * IndicatorColor in the same order. Load and save pass the same default strings ("bottom",
 * "Fixed", "" and "") for each attribute, so a value equal to its default is treated alike in both
 * directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabGroupAction extends MetaComponentAction<MetaTabGroup> {
	@Override
	public void load(Document dom, Element element, MetaTabGroup tab, int version) {
		super.load(dom, element, tab, version);
		tab.setDirection(DirectionType.parse(DomHelper.readAttr(element, "Direction", "bottom")));
		tab.setTabMode(TabMode.parse(DomHelper.readAttr(element, "TabMode", "Fixed")));
		// IndicatorHeight is a DefSize in memory but text in the element, converted with
		// DefSize.parse here and DefSize.toString in save.
		tab.setIndicatorHeight(
				DefSize.parse(DomHelper.readAttr(element, "IndicatorHeight", "")));
		tab.setIndicatorColor(DomHelper.readAttr(element, "IndicatorColor", ""));
	}

	@Override
	public void save(Document dom, Element element, MetaTabGroup tab, int version) {
		super.save(dom, element, tab, version);
		DomHelper.writeAttr(element, "Direction", DirectionType.toString(tab.getDirection()),
				"bottom");
		DomHelper.writeAttr(element, "TabMode", TabMode.toString(tab.getTabMode()), "Fixed");
		DomHelper.writeAttr(element, "IndicatorHeight", DefSize.toString(tab.getIndicatorHeight()),
				"");
		DomHelper.writeAttr(element, "IndicatorColor", tab.getIndicatorColor(), "");
	}
}
