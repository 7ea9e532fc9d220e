/*
 * Binds MetaPreDeleteProcess to BaseDomAction through load and save methods with empty bodies, so
 * the element and the process object pass through unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPreDeleteProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreDeleteProcessAction extends BaseDomAction<MetaPreDeleteProcess> {
    @Override
    public void load(Document document, Element element, MetaPreDeleteProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPreDeleteProcess process, int i) {
    }
}
