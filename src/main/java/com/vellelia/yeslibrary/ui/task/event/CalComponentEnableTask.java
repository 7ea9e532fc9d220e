/*
 * A chain task that decides whether a component is enabled. Rights are checked first: the host UI
 * status proxy is used when one exists, otherwise the form, and then the form's access control.
 * With rights, an empty enable expression takes the form's operation state, the literals "true"
 * and "false" apply directly, and any other text is pushed onto the chain queue as an evaluation
 * task. That task's boolean result sets the state. Without rights, the component is always
 * disabled.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class CalComponentEnableTask extends ChainTask {

    private final IForm form;
    private final IComponent component;

    private CalComponentEnableTask(IChainTaskQueue queue, IForm form, IComponent component) {
        super(queue);
        this.form = form;
        this.component = component;
    }

    public static CalComponentEnableTask newInstance(IChainTaskQueue queue, IForm form, IComponent component) {
        return new CalComponentEnableTask(queue, form, component);
    }

    /**
     * A missing or empty key counts as having no rights. The host proxy takes precedence over the
     * form's own rights check.
     */
    private boolean hasRights() {
        if (component.getKey() == null || component.getKey().isEmpty()) {
            return false;
        } else {
            IUIStatusProxy uiStatusProxy = form.getImplParas().getHostUIStatusProxy();
            if (uiStatusProxy != null) {
                return uiStatusProxy.hasEnableRights(component.getKey());
            } else {
                return form.hasEnableRights(component.getKey());
            }
        }
    }

    @Override
    public IDelayDo doTask() throws Exception {
        String enable = component.getMetaComp().getEnable();
        // Short-circuits, so access control is checked only once key-based rights pass.
        boolean hasRights = this.hasRights() && FormUtil.checkAccessControl(form, component);
        //如果component表达式没有权限，则控件一直不可用
        if (hasRights) {
            // With no expression, Default and Delete states disable the component. New, Edit and
            // any other state enable it.
            if (TextUtils.isEmpty(enable)) {
                switch (form.getOperationState()) {
                    case OperationState.Default:
                    case OperationState.Delete:
                        component.setEnable(false);
                        break;
                    case OperationState.New:
                    case OperationState.Edit:
                    default:
                        component.setEnable(true);
                        break;
                }
            } else {
                // The literal case is ignored, so "TRUE" enables the component at once without
                // evaluation.
                if ("true".equalsIgnoreCase(enable)) {
                    component.setEnable(true);
                } else if ("false".equalsIgnoreCase(enable)) {
                    component.setEnable(false);
                } else {
                    // Until the queued evaluation succeeds, the enable state stays unchanged. On
                    // failure, it is not touched at all.
                    getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, enable, new IAsyncListener() {
                        @Override
                        public void successed(boolean notSuspend, Object returnValue) {
                            component.setEnable(TypeConvertor.toBoolean(returnValue));
                        }

                        @Override
                        public void failed(Object errorParam, Exception e) {

                        }
                    }));
                }
            }
        } else {
            component.setEnable(false);
        }
        return null;
    }
}
