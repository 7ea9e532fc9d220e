/*
 * Loads a dynamic cell definition by key through the AbstractLoad base, using a new
 * MetaCellTypeTable as the root object and the shared MetaDynamicCellActionMap to choose an action
 * per element. Once the base load finishes, the root object is post-processed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaDynamicCellLoad extends AbstractLoad {

    public MetaDynamicCellLoad(int version) {
        super(version);
    }

    @Override
    public void load(IMetaResolver resolver, String key) throws Exception {
        super.load(resolver, key);
        // The base load may leave no root object, and in that case post-processing is skipped.
        if (rootMetaObject != null) {
            rootMetaObject.doPostProcess(0, null);
        }
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element root) {
        return new MetaCellTypeTable();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        return MetaDynamicCellActionMap.getInstance();
    }

}
