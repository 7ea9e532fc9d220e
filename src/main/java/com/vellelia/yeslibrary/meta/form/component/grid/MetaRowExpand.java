/*
 * Holds the settings of a "RowExpand" element: the expand type, an item key, a tag and a sort
 * string, each a plain value with a setter. The type starts as the code RowExpandType.parse gives
 * for "Dict" and the strings start empty. The element has no children: createChildMetaObject
 * returns null for every tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.RowExpandType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * How a detail row is expanded into several rows by the items of a cell (dictionary items by
 * default).
 */
public class MetaRowExpand extends AbstractMetaObject {
    public static final String TAG_NAME = "RowExpand";

    /**
     * Parsed from the name for each new instance, so the default follows RowExpandType's mapping
     * of "Dict".
     */
    private int expandType = RowExpandType.parse("Dict");
    private String itemKey = "";
    private String tag = "";
    private String sort = "";

    public int getExpandType() {
        return this.expandType;
    }

    public void setExpandType(int expandType) {
        this.expandType = expandType;
    }

    public String getItemKey() {
        return this.itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSort() {
        return this.sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public MetaRowExpand clone() {
        // Builds on newInstance rather than super.clone, so only these four fields reach the copy;
        // any field added to the class needs its own line here.
        MetaRowExpand copy = newInstance();
        copy.setExpandType(this.expandType);
        copy.setItemKey(this.itemKey);
        copy.setTag(this.tag);
        copy.setSort(this.sort);
        return copy;
    }


    @Override
    public MetaRowExpand newInstance() {
        return new MetaRowExpand();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
