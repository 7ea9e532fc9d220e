/*
 * Gives the table column collection an action whose load and save leave both the element and the
 * MetaTableColumnCollection unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaTableColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableColumnCollectionAction extends BaseDomAction<MetaTableColumnCollection> {

    @Override
    public void load(Document document, Element element, MetaTableColumnCollection metaObj, int version) {

    }

    /**
     * Kept empty to match load, so this action adds no attributes of its own to a saved collection
     * element.
     */
    @Override
    public void save(Document document, Element element, MetaTableColumnCollection metaObj, int version) {

    }
}
