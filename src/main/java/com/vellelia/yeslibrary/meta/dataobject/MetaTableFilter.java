/*
 * MetaTableFilter holds a table's condition text and its type, either Const (0) or Custom (1). It
 * takes no child tags, and clone copies both fields into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableFilter extends AbstractMetaObject {

    public static final String TAG_NAME = "TableFilter";

    public static final int Const = 0; // 静态条件

    public static final int Custom = 1; // 动态条件

    /**
     * Defaults to Const with an empty filter until the setters are called.
     */
    private int type = Const;

    private String filter = "";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return this.filter;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaTableFilter clone() {
        // The new instance comes from newInstance, so a clone starts from the defaults before type
        // and filter text are copied.
        MetaTableFilter newMetaObject = this.newInstance();
        newMetaObject.setType(type);
        newMetaObject.setFilter(this.filter);
        return newMetaObject;
    }

    @Override
    public MetaTableFilter newInstance() {
        return new MetaTableFilter();
    }
}
