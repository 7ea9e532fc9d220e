/*
 * Copies an IO object's Key and ProviderKey between its DOM element and the meta object, with
 * empty text as the default for both in each direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.iosetting.MetaIOObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOObjectAction extends BaseDomAction<MetaIOObject> {
    @Override
    public void load(Document domDocument, Element element, MetaIOObject obj, int version) {
        // Neither attribute is checked, so a missing one yields the empty default.
        obj.setKey(DomHelper.readAttr(element, "Key", ""));
        obj.setProviderKey(DomHelper.readAttr(element, "ProviderKey", ""));
    }

    @Override
    public void save(Document domDocument, Element element, MetaIOObject obj, int version) {
        DomHelper.writeAttr(element, "Key", obj.getKey(), "");
        DomHelper.writeAttr(element, "ProviderKey", obj.getProviderKey(), "");
    }
}
