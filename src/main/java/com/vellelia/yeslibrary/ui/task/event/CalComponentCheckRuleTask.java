/*
 * A chain task that evaluates a component's data-binding check rule and flags the component when
 * the rule is not met. When the binding exists and its check rule is non-empty, the rule is pushed
 * onto the chain queue as an evaluation task built by CalEvalHelper. Its listener sets the
 * component's check-rule error to the negation of the boolean result. Without a binding or a rule,
 * nothing is queued.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentCheckRuleTask extends ChainTask {

    private final IForm form;
    private final IComponent component;

    private CalComponentCheckRuleTask(IChainTaskQueue queue, IForm form, IComponent component) {
        super(queue);
        this.form = form;
        this.component = component;
    }

    public static CalComponentCheckRuleTask newInstance(IChainTaskQueue queue, IForm form, IComponent component) {
        return new CalComponentCheckRuleTask(queue, form, component);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        MetaDataBinding metaDataBinding = component.getMetaComp().getDataBinding();
        if (metaDataBinding != null) {
            String checkRule = metaDataBinding.getCheckRule();
            if (!TextUtils.isEmpty(checkRule)) {
                // The evaluation runs as its own queued task, so the error flag changes only when
                // that task reports success.
                getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, checkRule, new IAsyncListener() {
                    @Override
                    public void successed(boolean notSuspend, Object returnValue) {
                        // A result that converts to false marks the error, and a result that
                        // converts to true clears it. A failed evaluation leaves the flag as it
                        // was.
                        if (!TypeConvertor.toBoolean(returnValue)) {
                            component.setCheckRuleError(true);
                        } else {
                            component.setCheckRuleError(false);
                        }
                    }

                    @Override
                    public void failed(Object errorParam, Exception e) {

                    }
                }));
            }
        }
        return super.doTask();
    }
}
