/*
 * Copies an error entry's key and description between an element's attributes and a
 * MetaDataMapErrorInfo object, with one method for each direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.error.MetaDataMapErrorInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMapErrorInfoAction extends BaseDomAction<MetaDataMapErrorInfo> {
    @Override
    public void load(Document doc, Element parentEle, MetaDataMapErrorInfo errObject, int version) {
        // Load and save pass the same "" default for each attribute, which keeps the two
        // directions in step. The attribute names here are literals, not MetaMapConstants entries.
        errObject.setKey(DomHelper.readAttr(parentEle, "Key", ""));
        errObject.setDescription(DomHelper.readAttr(parentEle, "Description", ""));
    }

    @Override
    public void save(Document doc, Element parentEle, MetaDataMapErrorInfo errObject, int version) {
        DomHelper.writeAttr(parentEle, "Key", errObject.getKey(), "");
        DomHelper.writeAttr(parentEle, "Description", errObject.getDescription(), "");
    }
}
