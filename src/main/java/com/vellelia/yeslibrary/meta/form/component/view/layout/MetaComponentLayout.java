/*
 * Base for each layout: a keyed collection of layout items of one item type T, plus the layout's
 * own key and its layout type code. Subclasses build their items from child tags. Post-processing
 * runs on the layout itself first and then on each item in collection order.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 *  Layout类
 */

public abstract class MetaComponentLayout<T extends MetaLayoutItem> extends GenericKeyCollectionWithKey<T> {

    /**
     * Defaults to an empty string, so getKey returns null only if null is set explicitly.
     */
    private String key = "";

    @Override
    public T add(MetaLayoutItem addedItem) {
        // The cast to T is unchecked, so the argument is expected to be of this layout's own item
        // type.
        return super.add((T)addedItem);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public MetaComponentLayout clone() {
        // Takes the inherited collection clone and then sets this layout's key on it.
        MetaComponentLayout componentLayout = (MetaComponentLayout)super.clone();
        componentLayout.setKey(this.key);
        return componentLayout;
    }

    /**
     * Reports no children, because doPostProcess reaches the items by iterating the collection
     * instead.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        // nothing to do.
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
                                                    Object node, String tagName, Object flag, int runType)
            throws MetaException {
        // nothing to do.
        return null;
    }

    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // The layout's own post-processing runs before its items. An item that throws stops the
        // loop, and the items after it are left unprocessed.
        super.doPostProcess(flag, callback);
        for (T item : this) {
            item.doPostProcess(flag, callback);
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    public abstract int getLayoutType();

}
