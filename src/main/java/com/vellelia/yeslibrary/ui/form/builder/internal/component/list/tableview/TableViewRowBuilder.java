/*
 * Builds the row components of a table view, picking the component class from the row type and
 * preparing the row's content metadata. The behavior's progress step works one of two ways. For
 * list rows it walks the row's component tree and records column bookkeeping; for other rows it
 * just processes the root component. It also loads a prompt image for detail rows that ask for
 * prompt rows. Load then hands these results to the row component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewDetailRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewFixRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewGroupRow;

import java.util.ArrayList;
import java.util.HashMap;

public class TableViewRowBuilder extends BaseComponentBuilder<BaseComponent<MetaTableRow, IComponentImpl, Void>, MetaTableRow, IComponentImpl> {
    @Override
    protected BaseComponent<MetaTableRow, IComponentImpl, Void> create(MetaTableRow meta, IForm form, IListComponent parent) {
        // Types 1 and 3 share the group row class, and any type other than 1, 2 or 3 falls through
        // to the fixed row.
        switch (meta.getRowType()) {
            // group head and group tail rows
            case 1:
            case 3:
                return new TableViewGroupRow(meta, form, parent);
            // detail row
            case 2:
                return new TableViewDetailRow(meta, form, parent);
            default:
                return new TableViewFixRow(meta, form, parent);
        }
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaTableRow meta,
                                     final ComponentMetaData<BaseComponent<MetaTableRow, IComponentImpl, Void>, IComponentImpl> prototype) throws Exception {
        super.onProcessMetaData(form, parent, meta, prototype);

        prototype.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaTableRow, IComponentImpl, Void>, IComponentImpl>() {
            private ArrayList<ComponentMetaData> cmdArray;
            private HashMap<String, Integer> columnMap;
            private int columnCount;
            private String[] columnKeys;
            private @Nullable Drawable promptImage;

            @Override
            public void progress(ComponentMetaData CMD, IForm form, AttrsMap attrsMap) throws Exception {
                MetaTableRow tableRow = (MetaTableRow) CMD.getMeta();
                MetaComponent metaRoot = tableRow.getRoot();
                // Only list rows collect column data; for other rows the column fields stay null
                // and the root is processed once as a single component.
                if (CMD.isList()) {
                    cmdArray = new ArrayList<>();
                    columnMap = new HashMap<>();
                    columnCount = 0;
                    dealColumnInfo(form, tableRow, metaRoot);
                    // The keys come from a HashMap, so their order follows hashing, not column
                    // index.
                    columnKeys = columnMap.keySet().toArray(new String[columnMap.size()]);
                } else {
                    UIBuilderMap.getBuilder(metaRoot).processMetaData(form, tableRow, metaRoot);
                }
                // The image is fetched only for detail rows with a positive prompt row count;
                // otherwise promptImage stays null, and null is what the detail row is given in
                // load.
                if (tableRow.getRowType() == 2 && tableRow.getPromptRowCount() > 0){
                    promptImage = AppProxyHelper.getDrawable(CMD.getAppProxy(), tableRow.getPromptImage());
                }
            }

            @Override
            public void load(ComponentMetaData<BaseComponent<MetaTableRow, IComponentImpl, Void>, IComponentImpl> CMD, BaseComponent<MetaTableRow, IComponentImpl, Void> component) {
                // Column info goes only to BaseListComponent instances, and the prompt image only
                // to detail rows among them.
                if (component instanceof BaseListComponent) {
                    ((BaseListComponent) component).setColumnInfo(cmdArray, columnMap, columnCount, columnKeys);
                    if (component instanceof TableViewDetailRow){
                        ((TableViewDetailRow) component).setPromptImage(promptImage);
                    }
                }
            }

            @Override
            public void load(ComponentMetaData CMD, IComponentImpl instance) {

            }

            // The recursion numbers components in pre-order, a panel before its children, so a
            // root panel P holding A and B gives P=0, A=1, B=2 and a column count of 3. A repeated
            // key overwrites its earlier map entry while cmdArray keeps both, so the count and the
            // map size can differ.
            private void dealColumnInfo(IForm form, MetaComponent tableRow, MetaComponent metaComponent) throws Exception {
                ComponentMetaData cmd = UIBuilderMap.getBuilder(metaComponent).processMetaData(form, tableRow, metaComponent);
                cmdArray.add(cmd);
                columnMap.put(metaComponent.getKey(), columnCount);
                ++columnCount;
                if (metaComponent instanceof MetaPanel) {
                    for (MetaComponent childComponent : ((MetaPanel) metaComponent).getComponentArray()) {
                        dealColumnInfo(form, tableRow, childComponent);
                    }
                }
            }
        });
    }
}
