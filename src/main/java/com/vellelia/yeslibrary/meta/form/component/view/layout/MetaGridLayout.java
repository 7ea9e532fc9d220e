/*
 * Grid layout: LayoutSpan items, placed by x, y and their spans, are kept in the inherited keyed
 * collection, while separate row and column definition collections come from their own child tags.
 * Both definition collections are reported as children and cloned with the layout. Post-processing
 * uses them to check that each span fits inside the defined grid.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.LayoutType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;

import java.util.LinkedList;

/**
 * GridLayout类
 */
public class MetaGridLayout extends MetaComponentLayout<MetaLayoutSpan> {

    public static final String TAG_NAME = "GridLayout";
    /**
     * Both collections start null and are set by their child tags or setters, and doPostProcess
     * reads their sizes.
     */
    private MetaRowDefCollection rowDefCollection = null;
    private MetaColumnDefCollection columnDefCollection = null;

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        // Adds the row definition collection and then the column one after the inherited children,
        // which for this layout are none.
        super.getChildMetaObjects(childs);
        Object[] objs = new Object[] {this.rowDefCollection, this.columnDefCollection};
        super.addAll(childs, objs);
    }

    public MetaGridLayout clone() {
        MetaGridLayout gridLayout = (MetaGridLayout) super.clone();
        // Each definition collection is cloned rather than shared, and a null one stays null.
        gridLayout.setRowDefCollection(this.rowDefCollection == null ? null : this.rowDefCollection.clone());
        gridLayout.setColumnDefCollection(this.columnDefCollection == null ? null : this.columnDefCollection.clone());
        return gridLayout;
    }

    @Override
    public MetaGridLayout newInstance() {
        return new MetaGridLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setRowDefCollection(MetaRowDefCollection collection) {
        this.rowDefCollection = collection;
    }

    public MetaRowDefCollection getRowDefCollection() {
        return this.rowDefCollection;
    }

    public void setColumnDefCollection(MetaColumnDefCollection collection) {
        this.columnDefCollection = collection;
    }

    public MetaColumnDefCollection getColumnDefCollection() {
        return columnDefCollection;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
            Object node, String tagName, Object flag, int runType)
            throws MetaException {
        AbstractMetaObject mo = null;
        // Spans are preprocessed and added to the collection. The definition collections are only
        // created and returned, and a repeated tag replaces the earlier one.
        if ("LayoutSpan".equals(tagName)) {
            mo = new MetaLayoutSpan();
            mo.preProcessMetaObject(env, doc, node, flag, runType);
            ((GenericKeyCollectionWithKey) this).add((KeyPairMetaObject) mo);
        } else if ("RowDefCollection".equals(tagName)) {
            this.rowDefCollection = new MetaRowDefCollection();
            mo = this.rowDefCollection;
        } else if ("ColumnDefCollection".equals(tagName)) {
            this.columnDefCollection = new MetaColumnDefCollection();
            mo = this.columnDefCollection;
        }
        return mo;
    }
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        // A span covers rows y to y+ySpan-1, so y+ySpan may equal the row count but not exceed it.
        // With 3 row definitions, y=1 and ySpan=2 gives 3 and passes, while ySpan=3 gives 4 and
        // throws.
        for (MetaLayoutSpan item : this) {
            if (item.getY() + item.getYSpan() > this.rowDefCollection.size()) {
                throw new MetaException(MetaException.ROW_DEFINITION_OUT_RANGE, new ErrorInfo(R.string.RowDefinitionOutRange, new Object[]{this.getKey(), item.getKey()}));
            }else if (item.getX() + item.getXSpan() > this.columnDefCollection.size()) {
                throw new MetaException(MetaException.COLUMN_DEFINITION_OUT_RANGE, new ErrorInfo(R.string.ColumnDefinitionOutRange, new Object[]{this.getKey(), item.getKey()}));
            }
        }
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_GRID;
    }
}
