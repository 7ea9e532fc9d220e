/*
 * Registers MetaEmbedTableCollection with the BaseDomAction scheme. Its load and save bodies are
 * empty, so this action reads no attribute from the element and writes none to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaEmbedTableCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedTableCollectionAction extends BaseDomAction<MetaEmbedTableCollection> {
    @Override
    public void load(Document document, Element element, MetaEmbedTableCollection collection, int i) {
    }

    @Override
    public void save(Document document, Element element, MetaEmbedTableCollection collection, int i) {
    }
}
