/*
 * Reads and writes the ItemKey of an item filter, taking the key from the parent element when the
 * filter's own attribute is blank.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaItemFilterAction extends BaseDomAction<MetaItemFilter> {
    @Override
    public void load(Document doc, Element element, MetaItemFilter component, int version) {
        String itemKey = DomHelper.readAttr(element, "ItemKey", "");
        // An empty key falls back to the parent's ItemKey, but only when the parent's name is
        // Dict, GridCell or CellTypeDef, compared ignoring case. Under any other parent the key
        // stays empty. The parent node is cast to Element, so the filter must sit inside an
        // element.
        if ((itemKey == null) || (itemKey.length() == 0)) {
            Element parentElement = (Element) element.getParentNode();
            if (parentElement.getNodeName().equalsIgnoreCase("Dict")) {
                itemKey = DomHelper.readAttr((Element) element.getParentNode(), "ItemKey", "");
            } else if (parentElement.getNodeName().equalsIgnoreCase("GridCell")) {
                itemKey = DomHelper.readAttr((Element) element.getParentNode(), "ItemKey", "");
            } else if (parentElement.getNodeName().equalsIgnoreCase("CellTypeDef")) {
                itemKey = DomHelper.readAttr((Element) element.getParentNode(), "ItemKey", "");
            }
        }
        component.setItemKey(itemKey);
    }

    @Override
    public void save(Document doc, Element element, MetaItemFilter component, int version) {
        DomHelper.writeAttr(element, "ItemKey", component.getItemKey(), "");
    }
}
