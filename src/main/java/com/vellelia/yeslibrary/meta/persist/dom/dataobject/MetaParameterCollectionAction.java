/*
 * Attaches MetaParameterCollection to BaseDomAction with empty load and save bodies, so this
 * action neither reads attributes into the collection nor writes any to its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParameterCollectionAction extends BaseDomAction<MetaParameterCollection> {
    @Override
    public void load(Document document, Element element, MetaParameterCollection collection, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaParameterCollection collection, int i) {
    }
}
