/*
 * Flow layout: it reads only LayoutFlowIndex child tags into MetaLayoutFlowIndex items and keeps
 * them in the inherited keyed collection. It reports LAYOUT_FLOW as its layout type.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * FlowLayout类
 */
public class MetaFlowLayout extends MetaComponentLayout<MetaLayoutFlowIndex> {

    public static final String TAG_NAME = "FlowLayout";

    @Override
    public AbstractMetaObject newInstance() {
        // Gives a new, empty flow layout that has no flow indexes and the inherited empty key.
        return new MetaFlowLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag other than LayoutFlowIndex leaves this null, and null is returned.
        MetaLayoutFlowIndex mo = null;
        if (MetaLayoutFlowIndex.TAG_NAME.equals(tagName)) {
            mo = new MetaLayoutFlowIndex();
            // The flow index is preprocessed from its node before it is added to this collection.
            mo.preProcessMetaObject(env, doc, node, flag, runType);
            ((GenericKeyCollectionWithKey) this).add((KeyPairMetaObject) mo);
        }
        return mo;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_FLOW;
    }
}
