/*
 * Sets a tab item model's visible flag from its meta text as one step in a chain of tasks. Text
 * equal to "true" or "false", ignoring case, is applied at once. Any other text, null included, is
 * queued as a script evaluation on the same chain queue, and its listener stores the converted
 * boolean result on the model. The public constructor and newInstance build the same task.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;

public class CalTabItemVisibleTask extends ChainTask {
    private final IForm form;
    private final TabItemManager.TabItemModel model;

    public CalTabItemVisibleTask(IChainTaskQueue chainTaskQueue, IForm form, TabItemManager.TabItemModel model) {
        super(chainTaskQueue);
        this.form = form;
        this.model = model;
    }

    public static CalTabItemVisibleTask newInstance(IChainTaskQueue chainTaskQueue, IForm form, TabItemManager.TabItemModel model) {
        return new CalTabItemVisibleTask(chainTaskQueue, form, model);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        String visible = this.model.getMeta().getVisible();
        if ("true".equalsIgnoreCase(visible)) {
            this.model.setVisible(true);
        } else if ("false".equalsIgnoreCase(visible)) {
            this.model.setVisible(false);
        } else {
            // The flag is only written when evaluation succeeds, so a failed script leaves the tab
            // item's visibility unchanged. The form and a null second argument set up the
            // evaluation.
            getChainTaskQueue().push(CalEvalHelper.evalTask(this.form, null, visible, new IAsyncListener() {
                @Override
                public void successed(boolean isAsync, Object result) {
                    CalTabItemVisibleTask.this.model.setVisible(TypeConvertor.toBoolean(result));
                }

                @Override
                public void failed(Object sender, Exception e) {

                }
            }));
        }
        // The base step runs in every branch, after the flag has been set or the evaluation task
        // queued.
        return super.doTask();
    }
}
