/*
 * Border layout: it reads only LayoutDirection child tags into MetaLayoutDirection items and keeps
 * them in the keyed collection it inherits from MetaComponentLayout. It reports LAYOUT_BORDER as
 * its layout type.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

/**
 * BorderLayout类
 */

public class MetaBorderLayout extends MetaComponentLayout<MetaLayoutDirection> {

    public static final String TAG_NAME = "BorderLayout";

    @Override
    public AbstractMetaObject newInstance() {
        // Gives a new, empty border layout that has no directions and the inherited empty key.
        return new MetaBorderLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag other than LayoutDirection returns null, so this layout creates no object for
        // it.
        AbstractMetaObject mo = null;
        if (MetaLayoutDirection.TAG_NAME.equals(tagName)) {
            mo = new MetaLayoutDirection();
            // The direction is preprocessed from its node before it is added, so it goes into this
            // collection already preprocessed.
            mo.preProcessMetaObject(env, doc, node, flag, runType);
            ((GenericKeyCollectionWithKey) this).add((KeyPairMetaObject) mo);
        }
        return mo;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_BORDER;
    }
}
