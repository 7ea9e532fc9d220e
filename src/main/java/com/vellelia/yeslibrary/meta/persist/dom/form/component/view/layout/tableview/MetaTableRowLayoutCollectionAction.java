/*
 * Supplies a DOM action for a table row layout collection whose load and save bodies are empty, so
 * neither reads nor writes any attribute and neither calls a parent method.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableRowLayoutCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowLayoutCollectionAction extends BaseDomAction<MetaTableRowLayoutCollection> {
    @Override
    public void load(Document doc,Element node, MetaTableRowLayoutCollection o, int version) {

    }
    @Override
    public void save(Document doc,Element node, MetaTableRowLayoutCollection o, int version) {

    }
}
