/*
 * Persists the start and end alpha of a fade animation on top of the shared item attributes; both
 * values default to 0 on load and use 0 as the default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAlphaAnim;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAlphaAnimAction extends MetaAnimItemAction<MetaAlphaAnim> {
    @Override
    public void load(Document document, Element element, MetaAlphaAnim metaAlphaAnim, int i) {
        // Calling the base first fills in the key, timing, repeat, fill and interpolator values
        // before the alpha-specific values are added.
        super.load(document, element, metaAlphaAnim, i);

        metaAlphaAnim.setFromAlpha(DomHelper.readAttr(element,"FromAlpha",0f));
        metaAlphaAnim.setToAlpha(DomHelper.readAttr(element,"ToAlpha",0f));

    }

    @Override
    public void save(Document document, Element element, MetaAlphaAnim metaAlphaAnim, int i) {
        super.save(document, element, metaAlphaAnim, i);

        DomHelper.writeAttr(element,"FromAlpha",metaAlphaAnim.getFromAlpha(),0f);
        DomHelper.writeAttr(element,"ToAlpha",metaAlphaAnim.getToAlpha(),0f);

    }
}
