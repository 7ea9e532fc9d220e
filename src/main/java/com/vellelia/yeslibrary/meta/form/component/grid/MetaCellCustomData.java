/*
 * Leaf metadata object saved under the CellCustomData tag, holding an int kind code together with
 * a tag string and a table key string. It has no child tags, so createChildMetaObject returns null
 * for every tag and getChildMetaObjects adds nothing. clone copies all three fields into an
 * instance made with newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.CustomDataType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Custom data of a custom cell: its kind, a tag and the table it reads.
 */
public class MetaCellCustomData extends AbstractMetaObject {
    public static final String TAG_NAME = "CellCustomData";

    /**
     * The default is computed per instance by passing "Expand" to CustomDataType.parse, so a new
     * object reports that code until setType changes it.
     */
    private int type = CustomDataType.parse("Expand");
    private String tag = "";
    private String tableKey = "";

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    @Override
    public MetaCellCustomData clone() {
        MetaCellCustomData copy = newInstance();
        // The type is a plain int and the other two fields are strings, so setting them copies
        // every value the object holds.
        copy.setType(this.type);
        copy.setTag(this.tag);
        copy.setTableKey(this.tableKey);
        return copy;
    }


    @Override
    public MetaCellCustomData newInstance() {
        return new MetaCellCustomData();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Every tag name yields null.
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
