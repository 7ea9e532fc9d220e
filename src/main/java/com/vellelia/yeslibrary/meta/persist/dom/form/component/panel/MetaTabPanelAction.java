/*
 * Maps a tab panel's XML element to a MetaTabPanel and back, on top of the generic panel
 * attributes handled by MetaPanelAction. Load and save each call the superclass first, then handle
 * five tab attributes: position, mode, indicator height and colour, and whether the head is shown.
 * Each attribute uses the same default in both directions, so a value that is read and written
 * back keeps its form.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaTabPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabPanelAction extends MetaPanelAction<MetaTabPanel> {

    public MetaTabPanelAction() {

    }

    @Override
    public void load(Document doc, Element element, MetaTabPanel metaobj, int version) {
        super.load(doc, element, metaobj, version);

        // Defaults on load are "top", "Fixed", empty text, empty text and true, so an absent
        // attribute takes these values through the enum and size parsers.
        metaobj.setTabPosition(DirectionType.parse(DomHelper.readAttr(element, "TabPosition", "top")));
        metaobj.setTabMode(TabMode.parse(DomHelper.readAttr(element, "TabMode", "Fixed")));
        metaobj.setIndicatorHeight(DefSize.parse(DomHelper.readAttr(element, "IndicatorHeight", "")));
        metaobj.setIndicatorColor(DomHelper.readAttr(element, "IndicatorColor", ""));
        metaobj.setShowHead(DomHelper.readAttr(element, "ShowHead", true));
    }

    @Override
    public void save(Document doc, Element element, MetaTabPanel metaobj, int version) {
        super.save(doc, element, metaobj, version);

        DomHelper.writeAttr(element, "TabPosition", DirectionType.toString(metaobj.getTabPosition()), "top");
        DomHelper.writeAttr(element, "TabMode", TabMode.toString(metaobj.getTabMode()), "Fixed");
        DomHelper.writeAttr(element, "IndicatorHeight", DefSize.toString(metaobj.getIndicatorHeight()), "");
        DomHelper.writeAttr(element, "IndicatorColor", metaobj.getIndicatorColor(), "");
        DomHelper.writeAttr(element, "ShowHead", metaobj.isShowHead(), true);
    }
}
