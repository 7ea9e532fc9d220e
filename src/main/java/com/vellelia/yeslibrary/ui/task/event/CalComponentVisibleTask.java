/*
 * A chain task that decides whether a component is visible. A buddy component with no parent is
 * skipped. Without visibility rights the component is hidden. With rights, an empty expression
 * means visible, the literals "true" and "false" apply directly, and any other text is pushed onto
 * the chain queue as an evaluation task whose boolean result sets visibility.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IUIStatusProxy;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;

public class CalComponentVisibleTask extends ChainTask {

    private final IForm form;
    private final IComponent component;

    private CalComponentVisibleTask(IChainTaskQueue queue, IForm form, IComponent component) {
        super(queue);
        this.form = form;
        this.component = component;
    }

    public static CalComponentVisibleTask newInstance(IChainTaskQueue queue, IForm form, IComponent component) {
        return new CalComponentVisibleTask(queue, form, component);
    }

    /**
     * A missing or empty key counts as having no rights. The host UI status proxy, when present,
     * takes precedence over the form's check.
     */
    private boolean hasRights() {
        if (component.getKey() == null || component.getKey().isEmpty()) {
            return false;
        } else {
            IUIStatusProxy uiStatusProxy = form.getImplParas().getHostUIStatusProxy();
            if (uiStatusProxy != null) {
                return uiStatusProxy.hasVisibleRights(component.getKey());
            } else {
                return form.hasVisibleRights(component.getKey());
            }
        }
    }

    @Override
    public IDelayDo doTask() throws Exception {
        if (component.getParent() == null && component.isBuddy()) {//如果是伙伴控件(且不被移动到别处位置了），则无需计算伙伴控件的可见性
            return null;
        }
        final String visible = component.getMetaComp().getVisible();
        if (!this.hasRights()) {
            component.setVisible(false);
        } else {
            // Unlike the enable task, an empty expression does not depend on operation state. It
            // always shows the component.
            if (TextUtils.isEmpty(visible)) {
                component.setVisible(true);
            } else {
                if ("true".equalsIgnoreCase(visible)) {
                    component.setVisible(true);
                } else if ("false".equalsIgnoreCase(visible)) {
                    component.setVisible(false);
                } else {
                    // Visibility changes only when the queued evaluation succeeds. A failure
                    // leaves it untouched.
                    getChainTaskQueue().push(CalEvalHelper.evalTask(form, component, visible, new IAsyncListener() {
                        @Override
                        public void successed(boolean notSuspend, Object returnValue) {
                            component.setVisible(TypeConvertor.toBoolean(returnValue));
                        }

                        @Override
                        public void failed(Object errorParam, Exception e) {

                        }
                    }));
                }
            }
        }
        return null;
    }
}
