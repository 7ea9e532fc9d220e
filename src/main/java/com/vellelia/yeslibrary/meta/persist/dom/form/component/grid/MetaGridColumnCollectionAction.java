/*
 * Binds the grid column collection type to a DOM action whose load and save do nothing, so no
 * attribute of the collection's element is read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridColumnCollectionAction extends BaseDomAction<MetaGridColumnCollection> {

    @Override
    public void load(Document doc, Element ele, MetaGridColumnCollection obj, int superVersion) {
    }

    @Override
    public void save(Document doc, Element ele, MetaGridColumnCollection obj, int superVersion) {
    }
}
