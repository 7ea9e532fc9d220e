/*
 * Provides MetaPostSaveProcess with a BaseDomAction whose two methods have empty bodies, so
 * neither load nor save moves any attribute between the element and the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPostSaveProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPostSaveProcessAction extends BaseDomAction<MetaPostSaveProcess> {
    @Override
    public void load(Document document, Element element, MetaPostSaveProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPostSaveProcess process, int i) {
    }
}
