/*
 * Reads and writes a grid row collection's RowHeight and RowGap attributes, each with 0 as the
 * default on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowDefCollectionAction extends BaseDomAction<MetaRowDefCollection> {
    @Override
    public void load(Document doc, Element element, MetaRowDefCollection metaObj, int version) {
        // Both values default to 0 when the attribute is absent; changing a default here also
        // needs the matching change in save.
        metaObj.setRowHeight(DomHelper.readAttr(element, "RowHeight", 0));
        metaObj.setRowGap(DomHelper.readAttr(element, "RowGap", 0));
    }

    @Override
    public void save(Document doc, Element element, MetaRowDefCollection metaObj, int version) {
        DomHelper.writeAttr(element, "RowHeight", metaObj.getRowHeight(), 0);
        DomHelper.writeAttr(element, "RowGap", metaObj.getRowGap(), 0);
    }
}
