/*
 * Carries a split button's single Icon attribute between the DOM element and its properties,
 * loading it only when present and saving it with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSplitButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitButtonPropertiesAction extends DomPropertiesAction<MetaSplitButtonProperties>{

    @Override
    public void loadImpl(Document doc, Element nodeEle, MetaSplitButtonProperties properties, int version) {
        // When Icon is absent, the properties keep their existing icon rather than being cleared.
        String nodeTag = DomHelper.readAttr(nodeEle, "Icon", null);
        if (nodeTag != null){
            properties.setIcon(nodeTag);
        }
    }

    @Override
    public void saveImpl(Document doc, Element nodeEle, MetaSplitButtonProperties properties, int version) {
        DomHelper.writeAttr(nodeEle, "Icon", properties.getIcon(), "");
    }
}
