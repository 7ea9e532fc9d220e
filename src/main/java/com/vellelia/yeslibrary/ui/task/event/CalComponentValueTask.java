/*
 * Computes a component's default value. A non-empty default formula is pushed onto the chain queue
 * as an evaluation task, and the component takes its result. Otherwise a non-empty plain default
 * value is set directly as a string. When both are empty, the value is left unchanged.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentValueTask extends ChainTask {

    final IForm form;
    final IComponent component;

    private CalComponentValueTask(IChainTaskQueue queue, IForm form, IComponent component) {
        super(queue);
        this.form = form;
        this.component = component;
    }

    public static CalComponentValueTask newInstance(IChainTaskQueue queue, IForm form, IComponent component) {
        return new CalComponentValueTask(queue, form, component);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        MetaComponent metaComp = this.component.getMetaComp();
        final String defValue = metaComp.getDefaultValue();
        final String dv = metaComp.getDefaultFormulaValue();
        // The formula wins over the plain default whenever both are set.
        if (!TextUtils.isEmpty(dv)) {
            getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, dv, new IAsyncListener() {
                @Override
                public void successed(boolean notSuspend, Object returnValue) {
                    // Only a successful evaluation sets the value. Failure leaves the current
                    // value in place.
                    component.setValue(returnValue);
                }

                @Override
                public void failed(Object errorParam, Exception e) {

                }
            }));
        } else if (!TextUtils.isEmpty(defValue)) {
            component.setValue(defValue);
        }
        return super.doTask();
    }
}
