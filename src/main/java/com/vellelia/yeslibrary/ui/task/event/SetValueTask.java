/*
 * Sets a value on a UI component and, only when setValue reports true, passes the change on. If
 * the component sits in a recycler-view list under a select column, the value is also written into
 * the SelectField column of the component's own row. The value-changed script then runs if it was
 * requested, and UIProcessUtil.compValueChange follows.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class SetValueTask extends ChainTask {
    private final IComponent comp;
    private final Object value;
    private final boolean fireEvent;

    public SetValueTask(IComponent comp, Object value, boolean fireEvent) {
        this.comp = comp;
        this.value = value;
        this.fireEvent = fireEvent;
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (this.comp.setValue(value)) {
            IListComponent listComp = this.comp.getParent();
            if (listComp != null) {
                MetaComponent mc = listComp.getMetaComp();
                // The column is looked up by the component's key, so the component must have an
                // entry in its list's column collection.
                if (mc instanceof MetaRecyclerView
                        && ((MetaRecyclerView) mc).getColumnCollection().get(comp.getKey()).isSelect()) {
                    DataTable table = listComp.getDataTable();
                    if (table != null) {
                        Integer rowIndex = this.comp.getRowIndex();
                        if (rowIndex != null) {
                            // The bookmark moves the table to the component's row so that
                            // setObject writes to that row; the value is first converted to the
                            // data type of the SelectField column.
                            table.setBookmark(rowIndex);
                            table.setObject("SelectField",
                                TypeConvertor.toDataType(
                                    table.getMetaData().getColumnInfo("SelectField").getDataType(),
                                    value),
                                false);
                        }
                    }
                }
            }
            if (this.fireEvent) {
                ChainTaskHelper.evalBaseScript(this.comp, this.comp.getMetaComp().getValueChangedNode(), null, null);
            }

            UIProcessUtil.compValueChange(this.comp);
        }
        // The chain continues through super.doTask whether or not the value was applied.
        return super.doTask();
    }
}
