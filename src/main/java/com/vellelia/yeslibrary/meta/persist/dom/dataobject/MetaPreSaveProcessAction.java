/*
 * Gives MetaPreSaveProcess a BaseDomAction with empty load and save bodies, so this action reads
 * nothing from the element and writes nothing to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPreSaveProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreSaveProcessAction extends BaseDomAction<MetaPreSaveProcess> {
    @Override
    public void load(Document document, Element element, MetaPreSaveProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPreSaveProcess process, int i) {
    }
}
