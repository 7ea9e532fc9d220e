/*
 * Holds the chosen value of one wizard level and shows it as the caption of that level's tab. The
 * value is looked up in the rows of the same level's list, and the matching row is also
 * highlighted in that level's adapter. Changing the value empties the lists of deeper levels and
 * calls loadList on this level's list. setInfo must run before any value is set, because every
 * method reaches its list and adapter through comp and position.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataAny;

public class WizardListItem extends BaseComponent<MetaWizardItem, ITabLayoutImpl, Object> {

    /**
     * Wizard and level index, set by setInfo; position indexes comp's items, lists and adapters.
     */
    private WizardList comp;
    private int position;

    public WizardListItem(MetaWizardItem meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected IUnitData<Object> createUnitData() {
        return new UnitDataAny();
    }

    @Override
    protected void setImplValue(@NonNull ITabLayoutImpl impl, Object newVal) {
        // Without data for this level, the tab is left untouched.
        DataTable data = comp.lists[position].getDataTable();
        if (data == null) {
            return;
        }

        int cnt = impl.getTabCount();
        // Missing tabs up to this level are appended. With 1 tab and position 2, tabs 1 and 2 are
        // added.
        if (position >= cnt) {
            for (int i = cnt; i <= position; i++) {
                TabLayout.Tab tab = impl.newTab();
                impl.addTab(tab, i);
            }
        }
        TabLayout.Tab tab = impl.getTabAt(position);

        String caption = null;
        // Scans every row. A row matches when its value field equals newVal, with two nulls
        // counting as equal. Each match takes the row's caption if it has one and highlights that
        // row, so the last matching row wins.
        data.beforeFirst();
        while (data.next()) {
            Object val = data.getObject(meta.getValueFieldKey());
            if ((val != null && val.equals(newVal)) || (val == null && newVal == null)) {
                Object capObj = data.getObject(meta.getCaptionFieldKey());
                if (capObj != null) {
                    caption = capObj.toString();
                }

                int pos = data.getPos();
                comp.adapters[position].setSelect(pos);
            }
        }
        // With no matching row or an empty caption, the tab shows the placeholder text.
        if (TextUtils.isEmpty(caption)) {
            tab.setText(R.string.wizard_list_select);
        } else {
            tab.setText(caption);
        }
    }

    @Override
    protected void onValueChange() {
        super.onValueChange();
        // Levels deeper than this one lose their rows; then this level's list is loaded again.
        for (int i = position + 1; i < comp.lists.length; i++) {
            comp.lists[i].clearItems();
        }
        comp.lists[position].loadList();
    }

    void setInfo(WizardList comp, int position) {
        this.comp = comp;
        this.position = position;
    }

    void clear(View view) {
        // The null value is set through a chain task queued for the given view rather than
        // directly.
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
        entry.setValue(this, null, true);
        entry.post();
    }

    void loadTab(int row, TabLayout.Tab tab) {
        DataTable data = comp.lists[position].getDataTable();
        if (data == null) {
            return;
        }
        // row indexes this level's data table, the same as the adapter position tagged on the
        // tapped row view.
        Object value = data.getObject(row, meta.getValueFieldKey());

        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(tab.getCustomView());
        entry.setValue(this, value, true);
        entry.post();

        // The tab caption and the highlighted row change right away, while the value itself goes
        // through the posted chain task.
        tab.setText(TypeConvertor.toString(data.getObject(row, meta.getCaptionFieldKey())));
        comp.adapters[position].setSelect(row);
    }

    @Override
    public int getComponentType() {
        return 20002;
    }
}
