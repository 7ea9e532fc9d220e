/*
 * Builds grid row components and prepares their column metadata. create picks the row class from
 * the row type and group flags. The behavior added in onProcessMetaData runs each cell's root
 * component through its own builder; for list metadata it also records each column's processed
 * metadata, key-to-index map and key array, and it swaps each check rule's error text for a
 * localized string. The component-level load then hands that column info to rows that are
 * BaseListComponent instances.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridFixRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridGroupRow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid的行的构造器
 */
public class GridRowBuilder extends BaseComponentBuilder<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, MetaGridRow, IViewGroupImpl> {

    @Override
    protected BaseComponent<MetaGridRow, IViewGroupImpl, Void> create(MetaGridRow meta, IForm form, IListComponent parent) {
        // Type 1 yields a group row when it is a group head or tail and a fix row otherwise; type
        // 2 yields a detail row. Both type-1 branches return, so nothing falls through to case 2.
        switch (meta.getRowType()){
            case 1:
                if(meta.isGroupHead() || meta.isGroupTail()){//group前后的非数据行
                    return new GridGroupRow(meta,form,parent);
                }else{
                    return new GridFixRow(meta, form, parent);
                }
            case 2:
                return new GridDetailRow(meta, form, parent);
        }
        // Any row type other than 1 or 2 is built as a fix row.
        return new GridFixRow(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent iteratorBaseMeta, MetaGridRow meta, ComponentMetaData<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, IViewGroupImpl> cmd) throws Exception {
        super.onProcessMetaData(form, iteratorBaseMeta, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, IViewGroupImpl>() {

            // These four are filled only when cmd.isList() is true; otherwise they stay null or 0
            // and load passes them on unchanged.
            private ArrayList<ComponentMetaData> cmdArray;// 各列的元数据数组
            private HashMap<String, Integer> columnMap;// 列key与列序号的map
            private String[] columnKeys;// 列key数组
            private int columnCount;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrsInfo) throws Exception {
                MetaGridRow meta = (MetaGridRow) cmd.getMeta();
                ArrayList<MetaGridCell> cellArray = meta.getCellArray();

                if (cmd.isList()) {
                    // Example: cells whose root keys are A, B and C give columnCount 3, cmdArray
                    // with three processed metadata objects, columnMap {A:0, B:1, C:2} and
                    // columnKeys [A, B, C].
                    this.columnCount = cellArray.size();
                    this.cmdArray = new ArrayList<ComponentMetaData>(this.columnCount);
                    // A load factor of 1 with capacity columnCount gives a table that holds all
                    // columns without resizing.
                    this.columnMap = new HashMap<String, Integer>(this.columnCount, 1);
                    this.columnKeys = new String[this.columnCount];
                    for (int i = 0; i < columnCount; i++) {
                        MetaGridCell gridcell = cellArray.get(i);
                        MetaComponent root = gridcell.getRoot();
                        ComponentMetaData rootCmd = UIBuilderMap.getBuilder(root).processMetaData(form, meta, root);
                        String columnKey = root.getKey();
                        cmdArray.add(rootCmd);
                        // If two roots share a key, the later index replaces the earlier one in
                        // columnMap, while columnKeys keeps both.
                        columnMap.put(columnKey, i);
                        columnKeys[i] = columnKey;
                    }
                } else {
                    // Non-list rows still have every cell's root processed, but the results are
                    // dropped and no column info is kept.
                    MetaComponent root;
                    for (MetaGridCell gridcell : cellArray) {
                        root = gridcell.getRoot();
                        UIBuilderMap.getBuilder(root).processMetaData(form, meta, root);
                    }
                }

                MetaUICheckRuleCollection checkRulelist = meta.getCheckRuleCollection();
                // A row without check rules skips localization. Otherwise each rule's error text
                // is replaced by the form-level "Error" string looked up by the rule's string ID
                // and the app locale, with the current text passed along to the lookup.
                if (checkRulelist != null) {
                    IAppProxy appProxy = form.getAppProxy();
                    for (MetaUICheckRule checkRule : checkRulelist) {
                        checkRule.setErrorInfo(MetaUtil.getFormLocaleString(appProxy.getMetaFactory(), appProxy.getAppData().getLocale(), form.getKey(), "Error", checkRule.getStringID(), checkRule.getErrorInfo()));
                    }
                }
            }

            @Override
            public void load(ComponentMetaData<BaseComponent<MetaGridRow, IViewGroupImpl, Void>, IViewGroupImpl> cmd, BaseComponent<MetaGridRow, IViewGroupImpl, Void> component) {
                // Only BaseListComponent rows take column info; other row components get nothing
                // from this behavior.
                if (component instanceof BaseListComponent) {
                    ((BaseListComponent)component).setColumnInfo(cmdArray, columnMap, columnCount, columnKeys);
                }
            }

            // The row's view group needs no setup from this behavior.
            @Override
            public void load(ComponentMetaData cmd, IViewGroupImpl impl) {
            }
        });
    }
}
