/*
 * Hooks MetaIndexCollection into BaseDomAction with empty load and save bodies, so this action
 * reads and writes no attribute of the collection's element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIndexCollectionAction extends BaseDomAction<MetaIndexCollection> {
    @Override
    public void load(Document document, Element element, MetaIndexCollection collection, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaIndexCollection collection, int i) {
    }
}
