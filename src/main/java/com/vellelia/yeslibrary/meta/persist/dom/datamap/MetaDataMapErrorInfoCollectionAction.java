/*
 * Handler registered for the ErrorInfoCollection element. Its load and save leave both the element
 * and the collection object untouched, so nothing from that element's attributes reaches the
 * collection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfoCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMapErrorInfoCollectionAction extends BaseDomAction<MetaDataMapErrorInfoCollection> {
    @Override
    public void load(Document doc, Element parentEle, MetaDataMapErrorInfoCollection errorInfoCollection, int version) {
    }

    @Override
    public void save(Document doc, Element parentEle, MetaDataMapErrorInfoCollection errorInfoCollection, int version) {

    }
}
