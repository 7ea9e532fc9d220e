/*
 * Extends the generic panel mapping with two grid layout attributes, an odd-column colour and a
 * force-layout flag. Both are read and written after MetaPanelAction has handled the shared panel
 * attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaGridLayoutPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPanelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridLayoutPanelAction extends MetaPanelAction<MetaGridLayoutPanel> {

    public MetaGridLayoutPanelAction() {

    }

    @Override
    public void load(Document doc, Element element, MetaGridLayoutPanel metaobj, int version) {
        super.load(doc, element, metaobj, version);
        metaobj.setOddColumnColor(DomHelper.readAttr(element,"OddColumnColor",""));
        // ForceLayout defaults to true, so an element without the attribute loads with forced
        // layout on; save passes the same true default.
        metaobj.setForceLayout(DomHelper.readAttr(element,"ForceLayout",true));
    }

    @Override
    public void save(Document doc, Element element, MetaGridLayoutPanel metaobj, int version) {
        super.save(doc, element, metaobj, version);
        DomHelper.writeAttr(element, "OddColumnColor",metaobj.getOddColumnColor(),"");
        DomHelper.writeAttr(element, "ForceLayout",metaobj.isForceLayout(),true);
    }
}
