/*
 * Sets up loading of a common-definition document: it creates the MetaCommonDef root and supplies
 * the shared common-definition action map to the AbstractLoad base.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaCommonDefLoad extends AbstractLoad {
    public MetaCommonDefLoad(int version) {
        super(version);
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element node) {
        // The element is not inspected; every load gets a new MetaCommonDef root.
        return new MetaCommonDef();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaCommonDefActionMap.getInstance();
    }
}
