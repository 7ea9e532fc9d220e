/*
 * Acts as the DOM action for a list box item collection. Its load and save bodies are empty, so
 * the element and the collection pass through unchanged in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListBoxItemCollectionAction extends BaseDomAction<MetaListBoxItemCollection> {

    @Override
    public void load(Document document, Element element, MetaListBoxItemCollection itemCollection, int xmlVersion) {

    }

    @Override
    public void save(Document document, Element element, MetaListBoxItemCollection itemCollection, int xmlVersion) {

    }

}
