/*
 * Builds the item list shown inside a wizard item as a list backed by a recycler view. The
 * behavior's progress step walks the item list's root component tree into column bookkeeping and
 * prepares a row background builder. Load hands both to the WizardListItemList. After the behavior
 * is attached, the root component is also processed directly while the metadata is being built.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import android.graphics.Color;

import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardListItemList;

import java.util.ArrayList;
import java.util.HashMap;

public class WizardListItemListBuilder extends BaseComponentBuilder<WizardListItemList, MetaWizardItemList, IRecyclerViewImpl> {

    @Override
    protected WizardListItemList create(MetaWizardItemList meta, IForm form, IListComponent parent) {
        return new WizardListItemList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaWizardItemList meta,
                                     final ComponentMetaData<WizardListItemList, IRecyclerViewImpl> prototype) throws Exception {
        super.onProcessMetaData(form, parent, meta, prototype);
        prototype.addMetaDataBehavior(new ComponentMetaDataBehavior<WizardListItemList, IRecyclerViewImpl>() {
            private ArrayList<ComponentMetaData> cmdArray;
            private HashMap<String, Integer> columnMap;
            private int columnCount;
            private String[] columnKeys;
            private RowBackgroundBuilder rowBackBuilder;

            @Override
            public void progress(ComponentMetaData CMD, IForm form, AttrsMap attrsMap) throws Exception {
                MetaWizardItemList itemList = (MetaWizardItemList) CMD.getMeta();
                // The fields are rebuilt on each progress call, so a repeated call replaces the
                // earlier column data rather than adding to it.
                cmdArray = new ArrayList<>();
                columnMap = new HashMap<>();
                columnCount = 0;
                dealColumnInfo(form, itemList, itemList.getRoot());
                // Keys are taken from the HashMap, so their order is hash order, not column index.
                columnKeys = columnMap.keySet().toArray(new String[columnMap.size()]);
                // The backgrounds are built from white and light gray, with light gray also set as
                // the select color.
                rowBackBuilder = new RowBackgroundBuilder(Color.WHITE, Color.LTGRAY).setSelect(Color.LTGRAY);
            }

            @Override
            public void load(ComponentMetaData CMD, WizardListItemList component) {
                component.setColumnInfo(cmdArray, columnMap, columnCount, columnKeys);
                component.setRowBackBuilder(rowBackBuilder);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl impl) {

            }

            // Components are numbered in pre-order, a panel before its children, so a root panel
            // holding two controls yields indices 0, 1, 2 and a column count of 3. A duplicate key
            // keeps only the later index in columnMap.
            private void dealColumnInfo(IForm form, MetaComponent itemList, MetaComponent metaComponent) throws Exception {
                ComponentMetaData cmd = UIBuilderMap.getBuilder(metaComponent).processMetaData(form, itemList, metaComponent);
                cmdArray.add(cmd);
                columnMap.put(metaComponent.getKey(), columnCount);
                ++columnCount;
                if (metaComponent instanceof MetaPanel) {
                    for (MetaComponent childComponent : ((MetaPanel) metaComponent).getComponentArray()) {
                        dealColumnInfo(form, itemList, childComponent);
                    }
                }
            }
        });
        // The root goes through its builder here, during metadata processing, in addition to the
        // pass inside dealColumnInfo when progress runs.
        MetaComponent root = meta.getRoot();
        UIBuilderMap.getBuilder(root).processMetaData(form, meta, root);
    }
}
