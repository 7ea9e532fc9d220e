/*
 * Binds image metadata to XML through the shared component flow, using an image properties handler
 * set in the constructor. Load also reads a HasBorder flag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImagePropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageAction extends MetaComponentAction<MetaImage> {

    public MetaImageAction() {
        super();
        this.propertiesAction = new MetaImagePropertiesAction();
    }

    @Override
    public void load(Document document, Element element, MetaImage component, int xmlVersion) {
        // Base attributes load first. A missing HasBorder attribute defaults to true, so an
        // element without it gives a component with HasBorder set.
        super.load(document, element, component, xmlVersion);
        component.setHasBorder(DomHelper.readAttr(element, "HasBorder", true));
    }

}
