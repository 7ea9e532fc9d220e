/*
 * Supplies a BaseDomAction for MetaPostLoadProcess whose load and save do nothing, leaving the DOM
 * element and the process object exactly as passed in.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPostLoadProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPostLoadProcessAction extends BaseDomAction<MetaPostLoadProcess> {
    @Override
    public void load(Document document, Element element, MetaPostLoadProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPostLoadProcess process, int i) {
    }
}
