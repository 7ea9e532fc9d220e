/*
 * One layout row; it holds only an optional height and has no child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLayoutRow extends AbstractMetaObject {
    public static final String TAG_NAME = "LayoutRow";

    /**
     * Stays null until setHeight is called.
     */
    private DefSize height = null;

    public void setHeight(DefSize height) {
        this.height = height;
    }

    public DefSize getHeight() {
        return height;
    }

    @Override
    public MetaLayoutRow clone() {
        // Builds a new row through newInstance and gives it the same DefSize reference, so the
        // original and the copy share one height object.
        MetaLayoutRow metaLayoutRow = this.newInstance();
        metaLayoutRow.setHeight(this.height);
        return metaLayoutRow;
    }

    @Override
    public MetaLayoutRow newInstance() {
        return new MetaLayoutRow();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // A row takes no child tags, so every child tag yields null.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        // nothing to do
    }
}
