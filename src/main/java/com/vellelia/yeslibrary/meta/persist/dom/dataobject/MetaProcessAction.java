/*
 * Extends MetaBaseScriptAction for MetaProcess. load and save first delegate to the base script
 * action, then handle the Description attribute, which is read and written with an empty-string
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProcessAction extends MetaBaseScriptAction<MetaProcess> {
    @Override
    public void load(Document document, Element element, MetaProcess process, int i) {
        // The super call runs first, so the base class's fields are handled before Description.
        // save keeps the same order.
        super.load(document, element, process, i);
        process.setDescription(DomHelper.readAttr(element, "Description", ""));
    }

    @Override
    public void save(Document document, Element element, MetaProcess process, int i) {
        super.save(document, element, process, i);
        DomHelper.writeAttr(element, "Description", process.getDescription(), "");
    }
}
