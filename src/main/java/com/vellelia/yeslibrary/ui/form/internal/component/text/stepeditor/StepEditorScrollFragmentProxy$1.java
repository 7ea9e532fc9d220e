package com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor;

import android.app.Dialog;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * OK button of the step wheel dialog.
 */
class StepEditorScrollFragmentProxy$1 implements android.view.View.OnClickListener {
    final StepEditorScrollFragmentProxy proxy;
    final StepEditorScrollFragmentProxy.OnSelectListener onSelectListener;
    final Dialog dialog;

    StepEditorScrollFragmentProxy$1(StepEditorScrollFragmentProxy stepEditorScrollFragmentProxy, Dialog dialog, StepEditorScrollFragmentProxy.OnSelectListener onSelectListener) {
        this.proxy = stepEditorScrollFragmentProxy;
        this.dialog = dialog;
        this.onSelectListener = onSelectListener;
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @Override
    public void onClick(View v) {
        // Clicks pass through the repeated-click filter below before onClickBody runs.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickBody$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(StepEditorScrollFragmentProxy$1 p1, View v, JoinPoint joinPoint) {
        // The dialog is dismissed before the listener runs, so it closes even when no listener was
        // given. The value is read from the wheel after dismissal.
        p1.dialog.dismiss();
        if (p1.onSelectListener != null) {
            p1.onSelectListener.onSelect(p1.proxy.wheelView.getSelectData());
        }
    }

    // 忽略过快的重复点击，除非方法标注了 DisableSingleClick
    private static final void onClickBody$advice(StepEditorScrollFragmentProxy$1 p1, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint p) {
        // With no View argument the filter is skipped. Otherwise a click within the configured
        // interval of the previous one is dropped, unless onClick carries DisableSingleClick.
        View view = null;
        for (Object arg : p.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        if (view == null) {
            onClickBody(p1, v, p);
        } else if (((MethodSignature) p.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
            onClickBody(p1, v, p);
        } else if (!XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
            onClickBody(p1, v, p);
        }
    }

    static {
        // Built once per class. It describes onClick(View) so the filter can find the View
        // argument and check the method's annotation.
        Factory factory = new Factory("StepEditorScrollFragmentProxy.java", StepEditorScrollFragmentProxy$1.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy$1", "android.view.View", "v", "", "void"), 71);
    }
}
