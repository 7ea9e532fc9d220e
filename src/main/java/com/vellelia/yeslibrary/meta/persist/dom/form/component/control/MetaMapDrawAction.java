/*
 * Extends the shared component load and save with a map control's Type and URL attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.MapDrawType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMapDrawAction extends MetaComponentAction<MetaMapDraw> {

    @Override
    public void load(Document document, Element element, MetaMapDraw component, int xmlVersion) {
        // Base attributes load first. The Type text goes through MapDrawType.parse and defaults to
        // "BAIDU" when absent, and URL defaults to an empty string.
        super.load(document, element, component, xmlVersion);
        component.setType(MapDrawType.parse(DomHelper.readAttr(element, "Type", "BAIDU")));
        component.setURL(DomHelper.readAttr(element, "URL", ""));
    }

    @Override
    public void save(Document document, Element element, MetaMapDraw component, int xmlVersion) {
        super.save(document, element, component, xmlVersion);
        // Type is turned back into text with MapDrawType.toString and written with the same
        // "BAIDU" default that load uses.
        DomHelper.writeAttr(element, "Type", MapDrawType.toString(component.getType()), "BAIDU");
        DomHelper.writeAttr(element, "URL", component.getURL(), "");
    }

}
