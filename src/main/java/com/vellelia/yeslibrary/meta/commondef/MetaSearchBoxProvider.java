/*
 * Holds the settings of one SearchBoxProvider element as eight string fields plus an integer type.
 * Every field starts as an empty string or zero, so getters return null only if a setter stored
 * null. It is a leaf in the meta tree: it creates and reports no children, so its values come only
 * through the setters after construction. clone builds a fresh instance through newInstance and
 * copies every field across.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSearchBoxProvider extends KeyPairMetaObject {

    public static final String TAG_NAME = "SearchBoxProvider";

    private String key;

    private String caption;

    private String dataObjectKey;

    private String tableKey;

    private String columnKey;

    private String popConfigKey;

    private int type;

    private String sql;

    private String impl;

    /**
     * Empty strings and zero, rather than null, let callers compare or concatenate fields without
     * null checks; an untouched provider reports type 0.
     */
    public MetaSearchBoxProvider() {
        this.key = "";
        this.caption = "";
        this.dataObjectKey = "";
        this.tableKey = "";
        this.columnKey = "";
        this.popConfigKey = "";
        this.type = 0;
        this.sql = "";
        this.impl = "";
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Overrides the key accessor required by KeyPairMetaObject, so the key last passed to setKey
     * is the identity this object exposes to key-based code.
     */
    @Override
    public String getKey() {
        return key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public void setDataObjectKey(String dataObjectKey) {
        this.dataObjectKey = dataObjectKey;
    }

    public String getDataObjectKey() {
        return dataObjectKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public void setPopConfigKey(String popConfigKey) {
        this.popConfigKey = popConfigKey;
    }

    public String getPopConfigKey() {
        return popConfigKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setSQL(String sql) {
        this.sql = sql;
    }

    public String getSQL() {
        return sql;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getImpl() {
        return impl;
    }

    /**
     * Goes through newInstance instead of a constructor, so the copy has whatever runtime type
     * newInstance yields. All nine fields are copied, and since they are strings and an int, the
     * copy shares no mutable state with the original.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaSearchBoxProvider metaSearchBoxProvider= (MetaSearchBoxProvider) newInstance();
        metaSearchBoxProvider.setKey(this.getKey());
        metaSearchBoxProvider.setCaption(this.getCaption());
        metaSearchBoxProvider.setDataObjectKey(this.getDataObjectKey());
        metaSearchBoxProvider.setTableKey(this.getTableKey());
        metaSearchBoxProvider.setColumnKey(this.getColumnKey());
        metaSearchBoxProvider.setSQL(this.getSQL());
        metaSearchBoxProvider.setType(this.getType());
        metaSearchBoxProvider.setPopConfigKey(this.getPopConfigKey());
        metaSearchBoxProvider.setImpl(this.getImpl());
        return metaSearchBoxProvider;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> linkedList) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaSearchBoxProvider();
    }

    /**
     * Always returns null, since this element builds no child objects from nested tags.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
