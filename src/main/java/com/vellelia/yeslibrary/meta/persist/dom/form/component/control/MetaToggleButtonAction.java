/*
 * Persists a toggle button. The super calls handle the base component attributes first, then load
 * reads one extra Icon string attribute with an empty default, and save writes it back with the
 * same empty default, so a missing icon and an empty one are handled alike.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToggleButtonAction extends MetaComponentAction<MetaToggleButton> {

    @Override
    public void load(Document dom, Element element, MetaToggleButton component, int version) {
        super.load(dom, element, component, version);
        component.setIcon(DomHelper.readAttr(element, "Icon", ""));
    }

    @Override
    public void save(Document domDocument, Element root, MetaToggleButton component, int version) {
        super.save(domDocument, root, component, version);
        DomHelper.writeAttr(root, "Icon", component.getIcon(), "");
    }
}
