/*
 * One column entry of a fluid table's column collection; it holds only an optional width and has
 * no child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
* LayoutColumn表达式中单个条目的类
*/

public class MetaLayoutColumn extends AbstractMetaObject {

    public static final String TAG_NAME = "LayoutColumn";
    /**
     * Stays null until setWidth is called.
     */
    private DefSize width = null;

    public void setWidth(DefSize width) {
        this.width = width;
    }

    public DefSize getWidth() {
        return this.width;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // A column takes no child tags, so every child tag yields null.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {

    }

    public MetaLayoutColumn clone() {
        // Builds a new column and gives it the same DefSize reference, so the original and the
        // copy share one width object.
        MetaLayoutColumn metaLayoutColumn = new MetaLayoutColumn();
        metaLayoutColumn.setWidth(this.width);
        return metaLayoutColumn;
    }

    @Override
    public MetaLayoutColumn newInstance() {
        return new MetaLayoutColumn();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
