/*
 * Moves six string attributes between a DOM element and a MetaBPMOperation. Load and save list
 * them in the same order with the same defaults, so any new attribute must be added to both
 * methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMOperationAction extends BaseDomAction<MetaBPMOperation>{
    @Override
    public void load(Document domDocument, Element node, MetaBPMOperation obj, int version) {
        obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
        // Enable is the only attribute here with a non-empty default, the text ReadOnly(), which
        // save passes again as its default. Visible, like the rest, defaults to an empty string.
        obj.setEnable(DomHelper.readAttr(node, "Enable", "ReadOnly()"));
        obj.setIcon(DomHelper.readAttr(node, "Icon", ""));
        obj.setKey(DomHelper.readAttr(node, "Key", ""));
        obj.setTemplateKey(DomHelper.readAttr(node, "TemplateKey", ""));
        obj.setVisible(DomHelper.readAttr(node, "Visible", ""));
    }

    @Override
    public void save(Document domDocument, Element node, MetaBPMOperation obj, int version) {
        DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
        DomHelper.writeAttr(node, "Enable", obj.getEnable(), "ReadOnly()");
        DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
        DomHelper.writeAttr(node, "Key", obj.getKey(), "");
        DomHelper.writeAttr(node, "TemplateKey", obj.getTemplateKey(), "");
        DomHelper.writeAttr(node, "Visible", obj.getVisible(), "");
    }
}
