/*
 * Keyless collection of components found inside a ToolBarItemCollection element. Each child
 * element is turned into a component by the component factory, preprocessed from its node, and
 * added to the collection. No tag is rejected. Copying is left to the generic collection's clone,
 * with newInstance supplying an empty collection of this class.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/***
 * 组件集合
 */
public class MetaToolBarItemCollection extends GenericNoKeyCollection<MetaComponent> {

    public static final String TAG_NAME = "ToolBarItemCollection";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {

    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // The factory chooses the component class from the tag; this collection accepts any tag it
        // is given.
        MetaComponent v = MetaComponentFactory.getInstance().newComponent(tagName);
        v.preProcessMetaObject(env, doc, node, flag, runType);
        // The component is added only after preprocessing, so it enters the collection already
        // filled from its node.
        add(v);
        return v;
    }

    @Override
    public MetaToolBarItemCollection clone() {
        // The return type is narrowed so that callers get this class without casting.
        return (MetaToolBarItemCollection) super.clone();
    }

    @Override
    public MetaToolBarItemCollection newInstance() {
        // Gives a fresh, empty collection of exactly this class.
        return new MetaToolBarItemCollection();
    }
}
