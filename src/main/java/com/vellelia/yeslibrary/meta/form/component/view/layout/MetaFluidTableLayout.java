/*
 * Fluid table layout: its rows are MetaLayoutRowIndex items kept in the inherited keyed
 * collection, while its columns come from a separate MetaLayoutColumnCollection built from its own
 * child tag. It also carries a repeat count, a repeat gap, row and column gaps and a row height as
 * plain integers. Post-processing requires the column collection to exist with at least two
 * entries. Cloning copies each of these settings and clones the column collection.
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

/**
 * FluidTableLayout类
 */

public class MetaFluidTableLayout extends MetaComponentLayout<MetaLayoutRowIndex> {

    public static final String TAG_NAME = "FluidTableLayout";
    /**
     * Stays null until a LayoutColumnCollection child tag or setColumnCollection supplies one, and
     * a null value makes doPostProcess throw.
     */
    private MetaLayoutColumnCollection columnCollection = null;
    /**
     * The repeat count defaults to 1, and the gaps and the row height default to 0, when nothing
     * sets them.
     */
    private int repeatCount = 1;
    private int repeatGap = 0;
    private int rowGap = 0;
    private int columnGap = 0;
    private int rowHeight = 0;

    public void setColumnCollection(MetaLayoutColumnCollection columnCollection) {
        this.columnCollection = columnCollection;
    }

    public MetaLayoutColumnCollection getColumnCollection() {
        return columnCollection;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatGap(int repeatGap) {
        this.repeatGap = repeatGap;
    }

    public int getRepeatGap() {
        return repeatGap;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    public int getRowGap() {
        return rowGap;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public int getColumnGap() {
        return columnGap;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject mo = null;
        // Row indexes are preprocessed and added to this collection. The column collection is only
        // created and returned, so its LayoutColumn entries are filled through its own
        // createChildMetaObject. A second LayoutColumnCollection tag replaces the first.
        if ("LayoutRowIndex".equals(tagName)) {
            mo = new MetaLayoutRowIndex();
            mo.preProcessMetaObject(env, doc, node, flag, runType);
            ((GenericKeyCollectionWithKey) this).add((KeyPairMetaObject) mo);
        } else if (MetaLayoutColumnCollection.TAG_NAME.equals(tagName)) {
            this.columnCollection = new MetaLayoutColumnCollection();
            mo = this.columnCollection;
        }
        return mo;
    }

    public MetaFluidTableLayout clone() {
        // The inherited clone comes first, then each scalar setting is copied onto the result.
        MetaFluidTableLayout fluidTableLayout = (MetaFluidTableLayout) super.clone();
        fluidTableLayout.setRepeatCount(this.repeatCount);
        fluidTableLayout.setRepeatGap(this.repeatGap);
        fluidTableLayout.setRowGap(this.rowGap);
        fluidTableLayout.setColumnGap(this.columnGap);
        fluidTableLayout.setRowHeight(this.rowHeight);
        // The column collection is cloned rather than shared, and a null collection stays null in
        // the copy.
        fluidTableLayout.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
        return fluidTableLayout;
    }

    @Override
    public MetaFluidTableLayout newInstance() {
        return new MetaFluidTableLayout();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        super.doPostProcess(flag, callback);
        // Runs after the items are post-processed. For example, a table with one LayoutColumn has
        // size 1, which is under 2, so it throws with this layout's key as the missing column
        // definition.
        if (this.columnCollection == null || this.columnCollection.size() < 2) {
            throw new MetaException(MetaException.MISSING_COLUMN_DEFINITION, new ErrorInfo(R.string.MissingColumnDefinition, new Object[]{this.getKey()}));
        }
    }

    @Override
    public int getLayoutType() {
        return LayoutType.LAYOUT_FLUIDTABLE;
    }
}
