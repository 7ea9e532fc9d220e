/*
 * Step indicator whose integer value is the index of the step being completed. Per-step titles,
 * messages and date-times live in itemsInfo. The constructor loads them once. Source type 0 copies
 * them from the meta's item collection. Source type 1 registers for the form's data table and
 * fills them in onLoadDataTable. onBindImpl pushes the current lists to a newly bound view.
 * onLoadDataTable pushes them again when a view is bound, then queues a refresh.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressindicator;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItem;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItemCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.StepView.IStepsView;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataInteger;

public class ProgressIndicator extends BaseComponent<MetaProgressIndicator, IStepsView, Integer> implements OnDataTableChangeListener {
    /**
     * Final and handed out by getItemsInfo. The lists inside are cleared and refilled in place
     * instead of being replaced.
     */
    private final ProgressIndicatorItemsInfo itemsInfo = new ProgressIndicatorItemsInfo();

    public ProgressIndicator(MetaProgressIndicator meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
        // Uses meta and form, so it runs after the super constructor.
        loadItemsInfo(meta.getSourceType());
    }

    @Override
    protected void onBindImpl(@NonNull IStepsView stepsView) {
        super.onBindImpl(stepsView);
        // Sets the step count from itemsInfo.size() before the texts. Each setter returns the
        // view, which lets the calls chain.
        stepsView
                .setStepNum(itemsInfo.size())
                .setTitleTexts(itemsInfo.getTitles())
                .setMessagesTexts(itemsInfo.getMessages())
                .setDateTimesTexts(itemsInfo.getDataTimes());
    }

    @Override
    protected IUnitData<Integer> createUnitData() {
        return new UnitDataInteger();
    }

    @Override
    protected void setImplValue(@NonNull IStepsView impl, Integer position) {
        // A null position leaves the indicator where it was.
        if (position != null) {
            impl.setStepsViewIndicatorCompletingPosition(position);
        }
    }

    public ProgressIndicatorItemsInfo getItemsInfo() {
        return itemsInfo;
    }

    private void loadItemsInfo(int sourceType) {
        // Source types other than 0 and 1 leave every list empty.
        switch (sourceType) {
            case 0:
                MetaProgressItemCollection collection = meta.getMetaProgressItemCollection();
                if (collection != null) {
                    for (MetaProgressItem item : collection) {
                        itemsInfo.getTitles().add(item.getTitle());
                        itemsInfo.getMessages().add(item.getMessage());
                        // Each item adds one entry to all three lists, so the lists stay the same
                        // length.
                        itemsInfo.getDataTimes().add(item.getDateTime());
                    }
                }
                break;
            case 1:
                // If the form has no such table, no listener is registered and the steps stay
                // empty.
                DataTable table = form.getTable(meta.getTableKey());
                if (table != null) {
                    form.registerDataTableListener(table.getKey(), this);
                }
                break;
        }
    }

    @Override
    public int getComponentType() {
        return 278;
    }

    @Override
    public void onLoadDataTable(DataTable table) {
        // A missing or empty table keeps the steps loaded before.
        if (table == null || table.size() <= 0) {
            return;
        }
        itemsInfo.getTitles().clear();
        itemsInfo.getMessages().clear();
        itemsInfo.getDataTimes().clear();
        // Resets the cursor so next() walks every row from the first.
        table.beforeFirst();
        while (table.next()) {
            // Rows replace what itemsInfo held before. A list is filled only when its
            // column key is set, so an unset column leaves that list empty.
            if (!TextUtils.isEmpty(meta.getTitleColumnKey())) {
                itemsInfo.getTitles().add(table.getString(meta.getTitleColumnKey()));
            }
            if (!TextUtils.isEmpty(meta.getMessageColumnKey())) {
                itemsInfo.getMessages().add(table.getString(meta.getMessageColumnKey()));
            }
            if (!TextUtils.isEmpty(meta.getDataTimeColumnKey())) {
                itemsInfo.getDataTimes().add(table.getString(meta.getDataTimeColumnKey()));
            }
        }
        // Null while no view is bound. onBindImpl pushes the lists when a view is bound later.
        final IStepsView impl = getImpl();
        if (impl != null) {
            impl
                    .setStepNum(itemsInfo.size())
                    .setTitleTexts(itemsInfo.getTitles())
                    .setMessagesTexts(itemsInfo.getMessages())
                    .setDateTimesTexts(itemsInfo.getDataTimes());
            // The refresh is queued on the view rather than called right after the setters.
            impl.post(new Runnable() {
                @Override
                public void run() {
                    impl.refresh();
                }
            });
        }
    }
}
