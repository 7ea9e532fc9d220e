/*
 * Maps the TypeFormula and TypeDependency attributes of a dynamic control's properties through the
 * loadImpl and saveImpl hooks of DomPropertiesAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.DomPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDynamicPropertiesAction extends DomPropertiesAction<MetaDynamicProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaDynamicProperties component, int xmlVersion) {
        String typeFormula = DomHelper.readAttr(element, "TypeFormula", null);
        if (typeFormula != null) {
            component.setTypeFormula(typeFormula);
        }
        String typeDependency = DomHelper.readAttr(element, "TypeDependency", null);
        if (typeDependency != null) {
            component.setTypeDependency(typeDependency);
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaDynamicProperties component, int xmlVersion) {
        // Save passes "" as the default for both attributes, while load uses null to detect that
        // an attribute is absent.
        DomHelper.writeAttr(element, "TypeFormula", component.getTypeFormula(), "");
        DomHelper.writeAttr(element, "TypeDependency", component.getTypeDependency(), "");
    }

}
