/*
 * Flex flow layout: it reads only LayoutFlowIndex child tags into MetaLayoutFlowIndex items, the
 * same item type the plain flow layout uses. It keeps them in the inherited keyed collection and
 * reports LAYOUT_FLEXFLOW.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * FlexFlowLayout类
 */
public class MetaFlexFlowLayout extends MetaComponentLayout<MetaLayoutFlowIndex> {

    public static final String TAG_NAME = "FlexFlowLayout";

    @Override
    public AbstractMetaObject newInstance() {
        // Gives a new, empty flex flow layout that has no flow indexes and the inherited empty
        // key.
        return new MetaFlexFlowLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag other than LayoutFlowIndex returns null, so no object is created for it.
        AbstractMetaObject mo = null;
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
        return LayoutType.LAYOUT_FLEXFLOW;
    }
}
