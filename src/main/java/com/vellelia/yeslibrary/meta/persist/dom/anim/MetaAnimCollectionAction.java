/*
 * Plugs MetaAnimCollection into the BaseDomAction DOM persistence contract by overriding both its
 * load and save hooks, each of which receives the owning document, the element, the target
 * collection and an int index.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim;

import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAnimCollectionAction extends BaseDomAction<MetaAnimCollection> {
    @Override
    public void load(Document document, Element element, MetaAnimCollection metaAnimCollection, int i) {

    }

    @Override
    public void save(Document document, Element element, MetaAnimCollection metaAnimCollection, int i) {

    }
}
