/*
 * Layout that places its children on a grid, holding one MetaLayoutSpan per placed child together
 * with optional column and row collections. Reading turns each LayoutSpan tag into a pre-processed
 * span added to the item list. A LayoutColumnCollection or LayoutRowCollection tag becomes a fresh
 * collection stored in its field. Clone deep-copies both collections when they are present.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaTableLayout extends MetaComponentLayout<MetaLayoutSpan> {
    public static final String TAG_NAME = "TableLayout";
    /**
     * Both collections stay null until their tags are read.
     */
    private MetaLayoutColumnCollection columnCollection = null;
    private MetaLayoutRowCollection rowCollection = null;

    public void setColumnCollection(MetaLayoutColumnCollection columnCollection) {
        this.columnCollection = columnCollection;
    }

    public MetaLayoutColumnCollection getColumnCollection() {
        return columnCollection;
    }

    public void setRowCollection(MetaLayoutRowCollection rowCollection) {
        this.rowCollection = rowCollection;
    }

    public MetaLayoutRowCollection getRowCollection() {
        return rowCollection;
    }

    @Override
    public MetaTableLayout newInstance() {
        return new MetaTableLayout();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        // Only spans are pre-processed and added to the item list. The collections are only
        // created, stored and returned, and a repeated collection tag replaces the earlier one.
        if (MetaLayoutSpan.TAG_NAME.equals(tagName)) {
            metaObj = new MetaLayoutSpan();
            ((MetaLayoutSpan)metaObj).preProcessMetaObject(env, doc, node, flag, runType);
            super.add((MetaLayoutSpan)metaObj);
        } else if ("LayoutColumnCollection".equals(tagName)) {
            columnCollection = new MetaLayoutColumnCollection();
            metaObj = columnCollection;
        } else if (MetaLayoutRowCollection.TAG_NAME.equals(tagName)) {
            rowCollection = new MetaLayoutRowCollection();
            metaObj = rowCollection;
        }
        return metaObj;
    }

    @Override
    public MetaTableLayout clone() {
        MetaTableLayout tableLayout = (MetaTableLayout)super.clone();
        // Each collection is cloned when present, so the copy never shares one with the original,
        // and a null stays null.
        tableLayout.setColumnCollection(columnCollection == null ? null : columnCollection.clone());
        tableLayout.setRowCollection(rowCollection == null ? null : rowCollection.clone());
        return tableLayout;
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_TABLE;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
