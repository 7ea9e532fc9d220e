/*
 * Sets an operation model's enable flag from its meta text as one step in a chain of tasks. Text
 * equal to "true" or "false", ignoring case, is applied at once. Any other text, null included, is
 * treated as a script. For a script, an evaluation task is pushed onto the same chain queue, and
 * its listener turns the result into a boolean with TypeConvertor.toBoolean and stores it on the
 * model.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

public class CalOperationEnableTask extends ChainTask {
    private final IForm form;
    private final OperationModel model;

    private CalOperationEnableTask(IChainTaskQueue chainTaskQueue, IForm form, OperationModel model) {
        super(chainTaskQueue);
        this.form = form;
        this.model = model;
    }

    public static CalOperationEnableTask newInstance(IChainTaskQueue chainTaskQueue, IForm form, OperationModel model) {
        return new CalOperationEnableTask(chainTaskQueue, form, model);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        String enable = this.model.getMeta().getEnable();
        if ("true".equalsIgnoreCase(enable)) {
            this.model.setEnable(true);
        } else if ("false".equalsIgnoreCase(enable)) {
            this.model.setEnable(false);
        } else {
            // The evaluation is built from the form, a null second argument and the meta text as
            // script. The flag is only written in successed, so a failed evaluation leaves the
            // flag as it was.
            getChainTaskQueue().push(CalEvalHelper.evalTask(this.form, null, enable, new IAsyncListener() {
                @Override
                public void successed(boolean isAsync, Object result) {
                    CalOperationEnableTask.this.model.setEnable(TypeConvertor.toBoolean(result));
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
