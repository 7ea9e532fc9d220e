/*
 * Persists the ShareInterpolator flag of an animation set in addition to the shared item
 * attributes, defaulting to false both when reading and when writing.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.Item.MetaAnimSet;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAnimSetAction extends MetaAnimItemAction<MetaAnimSet> {
    @Override
    public void load(Document document, Element element, MetaAnimSet metaAnimSet, int i) {
        super.load(document, element, metaAnimSet, i);

        // A missing attribute leaves the set not sharing its interpolator, because false is the
        // read default.
        metaAnimSet.setShareInterpolator(DomHelper.readAttr(element,"ShareInterpolator",false));

    }

    @Override
    public void save(Document document, Element element, MetaAnimSet metaAnimSet, int i) {
        super.save(document, element, metaAnimSet, i);

        DomHelper.writeAttr(element,"ShareInterpolator",metaAnimSet.isShareInterpolator(),false);

    }
}
