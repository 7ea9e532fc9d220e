/*
 * Describes a layer by item key, table key, column key, a relation code and an optional filter.
 * Relation text and codes convert both ways through parseRelation and getRelationStr. The filter
 * is the only child: it is created when a "Filter" tag is read and reported back through
 * getChildMetaObjects. clone copies the keys and relation and clones the filter, so the copy owns
 * its own filter, and needPreLoad answers true.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;

import java.util.LinkedList;

public class MetaLayer extends AbstractMetaObject {
    public static final String TAG_NAME = "Layer";

    /**
     * These are the three relation codes. RELATION_NONE is both the field default and the fallback
     * for text that is not recognised.
     */
    public static final int RELATION_NONE = 0;
    public static final int RELATION_CONTAIN = 1;
    public static final int RELATION_BELONG = 2;
    private String itemKey = "";
    private MetaFilter filter = null;
    private int relation = RELATION_NONE;
    private String tableKey = "";
    private String columnKey = "";

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getRelation() {
        return relation;
    }

    /**
     * The match ignores case: "contain" gives 1, "BELONG" gives 2, and anything else, including
     * "", gives 0. A null value throws NullPointerException because the method is called on it.
     */
    public static int parseRelation(String value) {
        if (value.equalsIgnoreCase("Contain")) {
            return RELATION_CONTAIN;
        } else if (value.equalsIgnoreCase("Belong")) {
            return RELATION_BELONG;
        }
        return RELATION_NONE;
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

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // An absent filter adds nothing, so the list only gets an entry once a filter has been set
        // or read.
        if (filter != null) {
            list.add(filter);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {

        AbstractMetaObject obj = null;
        if ("Filter".equals(tagName)) {
            // A second "Filter" tag replaces the earlier filter instead of adding another one.
            filter = new MetaFilter();
            obj = filter;
        }

        return obj;
    }

    public void setFilter(MetaFilter filter) {
        this.filter = filter;
    }

    public MetaFilter getFilter() {
        return filter;
    }

    @Override
    public AbstractMetaObject clone() {
        MetaLayer layer = new MetaLayer();
        layer.setItemKey(this.itemKey);
        layer.setRelation(this.relation);
        layer.setTableKey(this.tableKey);
        layer.setColumnKey(this.columnKey);
        // The filter is cloned rather than shared, and a null filter stays null.
        layer.setFilter(this.filter == null ? null : this.filter.clone());
        return layer;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaLayer();
    }

    /**
     * Reverses parseRelation for the two named codes: 1 gives "Contain" and 2 gives "Belong". 0 or
     * any other number gives "", which parseRelation maps back to RELATION_NONE.
     */
    public static String getRelationStr(int relation) {
        if (relation == RELATION_CONTAIN) {
            return "Contain";
        }
        if (relation == RELATION_BELONG) {
            return "Belong";
        }
        return "";
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public boolean needPreLoad() {
        return true;
    }
}
