/*
 * Reads and writes the wizard panel's position attribute after MetaPanelAction has handled the
 * shared panel attributes, using the same "top" default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaWizardPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * @Description: wizardPanel 节点解析类
 */
public class MetawizardPanelAction extends MetaPanelAction<MetaWizardPanel> {

    public MetawizardPanelAction() {

    }

    @Override
    public void load(Document doc, Element element, MetaWizardPanel metaObj, int version) {
        super.load(doc, element, metaObj, version);
        // The attribute name starts with a lowercase w, unlike the other panel attributes; load
        // and save must keep the same spelling or a saved value will not be read back.
        metaObj.setWizardPosition(DirectionType.parse(DomHelper.readAttr(element, "wizardPosition", "top")));
    }

    @Override
    public void save(Document doc, Element element, MetaWizardPanel metaObj, int version) {
        super.save(doc, element, metaObj, version);
        DomHelper.writeAttr(element, "wizardPosition", DirectionType.toString(metaObj.getWizardPosition()), "top");
    }
}
