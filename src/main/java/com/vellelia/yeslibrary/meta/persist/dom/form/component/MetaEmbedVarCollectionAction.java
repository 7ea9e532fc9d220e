/*
 * Provides a DOM action for an embedded variable collection whose load and save both have empty
 * bodies, so no attribute of the element is read or written and the collection is left unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.meta.form.component.MetaEmbedVarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedVarCollectionAction extends BaseDomAction<MetaEmbedVarCollection> {

    @Override
    public void load(Document document, Element objElm, MetaEmbedVarCollection comp, int emLevel) {

    }

    @Override
    public void save(Document document, Element objElm, MetaEmbedVarCollection comp, int emLevel) {

    }

}
