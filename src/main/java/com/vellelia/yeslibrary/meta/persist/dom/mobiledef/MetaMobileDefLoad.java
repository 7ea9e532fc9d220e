/*
 * Loads a mobile definition document by giving the base loader a new MetaMobileDef as root and the
 * shared mobile definition action map for dispatching elements.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaMobileDefLoad extends AbstractLoad{
    
    public MetaMobileDefLoad(int version) {
        super(version);
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element rootElement) {
        // The root element's content is not used to choose the type.
        return new MetaMobileDef();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaMobileDefActionMap.getInstance();
    }

    
}
