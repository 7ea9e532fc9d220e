/*
 * Serves as the DOM action for a map event collection. Load and save have empty bodies, so this
 * class changes neither the element nor the collection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaMapEventCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMapEventCollectionAction extends BaseDomAction<MetaMapEventCollection> {

    @Override
    public void load(Document document, Element element, MetaMapEventCollection component, int xmlVersion) {

    }

    @Override
    public void save(Document document, Element element, MetaMapEventCollection component, int xmlVersion) {

    }

}
