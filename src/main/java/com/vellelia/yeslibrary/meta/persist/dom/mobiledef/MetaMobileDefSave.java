/*
 * Saves a mobile definition tree from the given root object, using the same shared action map as
 * the loader so that tags match in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaMobileDefSave extends AbstractSave{

    public MetaMobileDefSave(AbstractMetaObject rootObject) {
        super(rootObject);
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaMobileDefActionMap.getInstance();
    }
}
