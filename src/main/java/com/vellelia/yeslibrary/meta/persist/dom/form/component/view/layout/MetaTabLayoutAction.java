/*
 * Maps a tab layout's tab position, tab mode, indicator size and color, and head visibility
 * between its DOM element and a MetaTabLayout, after the component layout step. Each attribute has
 * a default that load and save share, so the two directions use the same fallback values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabLayoutAction extends MetaComponentLayoutAction<MetaTabLayout> {

	@Override
	public void load(Document doc, Element node, MetaTabLayout o, int version) {
		super.load(doc, node, o, version);
		o.setTabPosition(DirectionType.parse(DomHelper.readAttr(node, "TabPosition", "top")));
		o.setTabMode(TabMode.parse(DomHelper.readAttr(node, "TabMode", "Fixed")));
		// IndicatorHeight is passed to DefSize.parse even when the attribute is absent, with no
		// emptiness check like the one the linear item action uses.
		o.setIndicatorHeight(DefSize.parse(DomHelper.readAttr(node, "IndicatorHeight", "")));
		o.setIndicatorColor(DomHelper.readAttr(node, "IndicatorColor", ""));
		// ShowHead uses the boolean overload with true as its default, so a missing attribute sets
		// ShowHead to true.
		o.setShowHead(DomHelper.readAttr(node, "ShowHead", true));
	}

	@Override
	public void save(Document doc, Element node, MetaTabLayout o, int version) {
		super.save(doc, node, o, version);
		DomHelper.writeAttr(node, "TabPosition", DirectionType.toString(o.getTabPosition()), "top");
		DomHelper.writeAttr(node, "TabMode", TabMode.toString(o.getTabMode()), "Fixed");
		DomHelper.writeAttr(node, "IndicatorHeight", DefSize.toString(o.getIndicatorHeight()), "");
		DomHelper.writeAttr(node, "IndicatorColor", o.getIndicatorColor(), "");
		DomHelper.writeAttr(node, "ShowHead", o.isShowHead(), true);
	}

}
