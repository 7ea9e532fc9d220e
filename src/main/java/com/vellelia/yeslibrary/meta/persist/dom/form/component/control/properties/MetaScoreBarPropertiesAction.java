/*
 * Reads and writes a score bar's Count, Icon, SelectIcon and SupportHalf as attributes of one DOM
 * element. Each attribute that is present is parsed and set, and absent ones leave the properties
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaScoreBarProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScoreBarPropertiesAction extends DomPropertiesAction<MetaScoreBarProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaScoreBarProperties properties, int version) {
        // Count goes through Integer.parseInt, so text such as "five" or "" throws
        // NumberFormatException and stops the load before the icon attributes are read.
        String iTag = DomHelper.readAttr(element, "Count", null);
        if(iTag != null){
            properties.setCount(Integer.parseInt(iTag));
        }

        iTag = DomHelper.readAttr(element, "Icon", null);
        if (iTag != null){
            properties.setIcon(iTag);
        }

        iTag = DomHelper.readAttr(element, "SelectIcon", null);
        if (iTag != null){
            properties.setSelectIcon(iTag);
        }

        // SupportHalf loads as true only for "true" in any letter case.
        iTag = DomHelper.readAttr(element, "SupportHalf", null);
        if (iTag != null){
            properties.setSupportHalf(Boolean.parseBoolean(iTag));
        }

    }

    @Override
    public void saveImpl(Document document, Element element, MetaScoreBarProperties properties, int version) {
        // Count is paired with the default 5 and SupportHalf with true, and both icons default to
        // empty text.
        DomHelper.writeAttr(element, "Count", properties.getCount(), 5);
        DomHelper.writeAttr(element, "Icon", properties.getIcon(), "");
        DomHelper.writeAttr(element, "SelectIcon", properties.getSelectIcon(), "");
        DomHelper.writeAttr(element, "SupportHalf", properties.isSupportHalf(), true);
    }
}
