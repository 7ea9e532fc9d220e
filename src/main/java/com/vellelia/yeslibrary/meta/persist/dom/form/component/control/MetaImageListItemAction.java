/*
 * Reads and writes one image list entry's Value and Image attributes as a standalone DOM action,
 * outside the component flow.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageListItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageListItemAction extends BaseDomAction<MetaImageListItem> {

    @Override
    public void load(Document document, Element element, MetaImageListItem component, int xmlVersion) {
        String value = DomHelper.readAttr(element, "Value", null);
        if (value != null) {
            component.setValue(value);
        }
        String image = DomHelper.readAttr(element, "Image", null);
        if (image != null) {
            component.setImage(image);
        }
    }

    @Override
    public void save(Document document, Element element, MetaImageListItem component, int xmlVersion) {
        // Save passes "" as the default for both attributes, while load uses null to detect that
        // an attribute is absent.
        DomHelper.writeAttr(element, "Value", component.getValue(), "");
        DomHelper.writeAttr(element, "Image", component.getImage(), "");
    }

}
