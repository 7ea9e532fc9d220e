/*
 * Reads and writes the single ColumnGap attribute of a grid column collection, with 0 as the
 * default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnDefCollectionAction extends BaseDomAction<MetaColumnDefCollection> {
    @Override
    public void load(Document doc, Element element, MetaColumnDefCollection metaObj, int version) {
        // An absent ColumnGap loads as 0, the same value that save passes as its default.
        metaObj.setColumnGap(DomHelper.readAttr(element, "ColumnGap", 0));
    }

    @Override
    public void save(Document doc, Element element, MetaColumnDefCollection metaObj, int version) {
        DomHelper.writeAttr(element, "ColumnGap", metaObj.getColumnGap(), 0);
    }
}
