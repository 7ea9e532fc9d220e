/*
 * Gives MetaNamedProcess a BaseDomAction whose load and save bodies are empty, so this action
 * moves no attribute between the element and the process object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaNamedProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNamedProcessAction extends BaseDomAction<MetaNamedProcess> {
    @Override
    public void load(Document document, Element element, MetaNamedProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaNamedProcess process, int i) {
    }
}
