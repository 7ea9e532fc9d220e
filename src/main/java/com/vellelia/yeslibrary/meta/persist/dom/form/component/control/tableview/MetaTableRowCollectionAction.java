/*
 * Both load and save have empty bodies, so this action reads and writes nothing for a table row
 * collection and leaves the element and the object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowCollectionAction extends BaseDomAction<MetaTableRowCollection> {

    @Override
    public void load(Document document, Element parent, MetaTableRowCollection meta, int version) {

    }

    @Override
    public void save(Document document, Element parent, MetaTableRowCollection meta, int version) {

    }
}
