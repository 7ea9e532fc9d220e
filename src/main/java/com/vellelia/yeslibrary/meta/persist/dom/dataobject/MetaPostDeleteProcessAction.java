/*
 * Ties MetaPostDeleteProcess to the BaseDomAction interface with load and save bodies that are
 * empty, so this action reads and writes no attribute of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPostDeleteProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPostDeleteProcessAction extends BaseDomAction<MetaPostDeleteProcess> {
    @Override
    public void load(Document document, Element element, MetaPostDeleteProcess process, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaPostDeleteProcess process, int i) {
    }
}
