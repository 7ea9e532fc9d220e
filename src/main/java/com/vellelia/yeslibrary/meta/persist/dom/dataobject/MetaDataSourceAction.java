/*
 * Maps a MetaDataSource to and from the attributes of one DOM element. load copies the
 * RefObjectKey, RefTableKey and RefDetailTableKey attributes into the object, and save writes the
 * object's values back under the same three names. Each read and each write passes the empty
 * string as its default, so the names and defaults on the two sides match.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataSourceAction extends BaseDomAction<MetaDataSource> {
    @Override
    public void load(Document document, Element element, MetaDataSource source, int i) {
        source.setRefObjectKey(DomHelper.readAttr(element, "RefObjectKey", ""));
        source.setRefTableKey(DomHelper.readAttr(element, "RefTableKey", ""));
        source.setRefDetailTableKey(DomHelper.readAttr(element, "RefDetailTableKey", ""));
    }

    @Override
    public void save(Document document, Element element, MetaDataSource source, int i) {
        DomHelper.writeAttr(element, "RefObjectKey", source.getRefObjectKey(), "");
        DomHelper.writeAttr(element, "RefTableKey", source.getRefTableKey(), "");
        DomHelper.writeAttr(element, "RefDetailTableKey", source.getRefDetailTableKey(), "");
    }
}
