/*
 * Copies the DefaultProvider attribute between a persist element and its meta object, with empty
 * text as the default for both reading and writing.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.iosetting.MetaPersist;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPersistAction extends BaseDomAction<MetaPersist> {
    @Override
    public void load(Document domDocument, Element element, MetaPersist obj, int version) {
        // An absent attribute leaves the provider as the empty string.
        obj.setDefaultProvider(DomHelper.readAttr(element, "DefaultProvider", ""));
    }

    @Override
    public void save(Document domDocument, Element element, MetaPersist obj, int version) {
        DomHelper.writeAttr(element, "DefaultProvider", obj.getDefaultProvider(), "");
    }
}
