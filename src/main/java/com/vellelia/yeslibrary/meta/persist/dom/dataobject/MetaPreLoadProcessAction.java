/*
 * Registers a BaseDomAction for MetaPreLoadProcess whose load and save are empty, so no attribute
 * is copied in either direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPreLoadProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreLoadProcessAction extends BaseDomAction<MetaPreLoadProcess> {
    @Override
    public void load(Document document, Element element, MetaPreLoadProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPreLoadProcess process, int i) {
    }
}
