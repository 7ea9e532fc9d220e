/*
 * Persists a validate box. The super calls handle the shared component attributes, plus one
 * PromptText attribute, which save writes with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 文本框
 */
public class MetaValidateBoxAction extends MetaComponentAction<MetaValidateBox> {

    @Override
    public void load(Document dom, Element target, MetaValidateBox component, int version) {
        super.load(dom, target, component, version);
        // Null is the default here instead of an empty string. When PromptText is absent, the
        // setter is skipped and the component keeps whatever prompt text it already had.
        String promptText = DomHelper.readAttr(target, "PromptText", null);
        if (promptText != null) component.setPromptText(promptText);
    }

    @Override
    public void save(Document domDocument, Element root, MetaValidateBox component, int version) {
        super.save(domDocument, root, component, version);
        DomHelper.writeAttr(root, "PromptText", component.getPromptText(), "");
    }
}
