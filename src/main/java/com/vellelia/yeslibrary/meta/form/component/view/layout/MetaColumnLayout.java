/*
 * Column layout: it reads only LayoutSpan child tags into MetaLayoutSpan items and keeps them in
 * the keyed collection it inherits from MetaComponentLayout. It reports LAYOUT_COLUMN as its
 * layout type.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * ColumnLayout类
 */
public class MetaColumnLayout extends MetaComponentLayout<MetaLayoutSpan> {

    public static final String TAG_NAME = "ColumnLayout";

    @Override
    public AbstractMetaObject newInstance() {
        // Gives a new, empty column layout that has no spans and the inherited empty key.
        return new MetaColumnLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
            Object node, String tagName, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject mo = null;
        // The tag is matched against a literal, and any other tag returns null.
        if ("LayoutSpan".equals(tagName)) {
            mo = new MetaLayoutSpan();
            // Each span is preprocessed from its node before it joins the collection.
            mo.preProcessMetaObject(env, doc, node, flag, runType);
            ((GenericKeyCollectionWithKey) this).add((KeyPairMetaObject) mo);
        }
        return mo;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_COLUMN;
    }
}
