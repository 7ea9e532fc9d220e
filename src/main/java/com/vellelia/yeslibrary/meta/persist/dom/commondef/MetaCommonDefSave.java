/*
 * Saves a common-definition object tree, passing the root to AbstractSave and supplying the same
 * action map that loading uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaCommonDefSave extends AbstractSave {
    public MetaCommonDefSave(AbstractMetaObject rootMetaObject) {
        super(rootMetaObject);
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaCommonDefActionMap.getInstance();
    }
}
