/*
 * Moves a MetaEmbedTable's ObjectKey and TableKeys between a DOM element's attributes and the
 * object: load reads the two names and save writes them.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedTableAction extends BaseDomAction<MetaEmbedTable> {
    @Override
    public void load(Document document, Element element, MetaEmbedTable table, int i) {
        table.setObjectKey(DomHelper.readAttr(element, "ObjectKey", ""));
        // TableKeys is read as a single string, with the same empty default that save passes, and
        // goes to setTableKeys unsplit.
        table.setTableKeys(DomHelper.readAttr(element, "TableKeys", ""));
    }

    @Override
    public void save(Document document, Element element, MetaEmbedTable table, int i) {
        DomHelper.writeAttr(element, "ObjectKey", table.getObjectKey(), "");
        DomHelper.writeAttr(element, "TableKeys", table.getTableKeys(), "");
    }
}
