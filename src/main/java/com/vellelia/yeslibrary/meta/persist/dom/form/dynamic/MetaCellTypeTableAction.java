/*
 * Gives the cell type table element a DOM action whose load and save are both empty, so none of
 * the table element's own attributes are read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeTableAction extends BaseDomAction<MetaCellTypeTable> {

    @Override
    public void load(Document domDocument, Element dom, MetaCellTypeTable obj, int version) {

    }

    @Override
    public void save(Document domDocument, Element dom, MetaCellTypeTable obj, int version) {

    }

}
