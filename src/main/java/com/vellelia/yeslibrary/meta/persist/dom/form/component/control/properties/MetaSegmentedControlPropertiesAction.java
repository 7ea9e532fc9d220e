/*
 * Maps segmented-control properties to attributes of a DOM element: item dependency, source type,
 * group key, global items and an integer-value flag. loadImpl sets only the attributes that are
 * present, parsing SourceType through SelectSourceType.parse and IntegerValue through
 * Boolean.parseBoolean. saveImpl writes all five back, each with a default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSegmentedControlProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSegmentedControlPropertiesAction extends DomPropertiesAction<MetaSegmentedControlProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaSegmentedControlProperties properties, int version) {
        // The itemsDependencyStr local is reused for every attribute below, not only
        // ItemsDependency, and each value is consumed before the next read overwrites it.
        String itemsDependencyStr = DomHelper.readAttr(element, "ItemsDependency", null);
        if(itemsDependencyStr != null){
            properties.setItemsDependency(itemsDependencyStr);
        }

        itemsDependencyStr = DomHelper.readAttr(element, "SourceType", null);
        if(itemsDependencyStr != null){
            properties.setSourceType(SelectSourceType.parse(itemsDependencyStr));
        }

        itemsDependencyStr = DomHelper.readAttr(element, "GroupKey", null);
        if(itemsDependencyStr != null){
            properties.setGroupKey(itemsDependencyStr);
        }

        itemsDependencyStr = DomHelper.readAttr(element, "GlobalItems", null);
        if(itemsDependencyStr != null){
            properties.setGlobalItems(itemsDependencyStr);
        }

        // IntegerValue loads as true only for "true" ignoring case, and any other text loads as
        // false.
        itemsDependencyStr = DomHelper.readAttr(element, "IntegerValue", null);
        if(itemsDependencyStr != null){
            properties.setIntegerValue(Boolean.parseBoolean(itemsDependencyStr));
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaSegmentedControlProperties properties, int version) {
        DomHelper.writeAttr(element, "ItemsDependency", properties.getItemsDependency(), "");
        // The source type is rendered with SelectSourceType.format, the counterpart of parse in
        // loadImpl, and paired with the default "Items". The other text attributes default to
        // empty and IntegerValue to false.
        DomHelper.writeAttr(element, "SourceType", SelectSourceType.format(properties.getSourceType()), "Items");
        DomHelper.writeAttr(element, "GroupKey", properties.getGroupKey(), "");
        DomHelper.writeAttr(element, "GlobalItems", properties.getGlobalItems(), "");
        DomHelper.writeAttr(element, "IntegerValue", properties.isIntegerValue(), false);
    }
}
