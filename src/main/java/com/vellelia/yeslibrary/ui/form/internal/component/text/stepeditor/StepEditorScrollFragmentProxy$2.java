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
 * Cancel button of the step wheel dialog. It reports nothing back.
 */
class StepEditorScrollFragmentProxy$2 implements android.view.View.OnClickListener {
    final StepEditorScrollFragmentProxy proxy;
    final Dialog dialog;

    StepEditorScrollFragmentProxy$2(StepEditorScrollFragmentProxy stepEditorScrollFragmentProxy, Dialog dialog) {
        this.proxy = stepEditorScrollFragmentProxy;
        this.dialog = dialog;
    }

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @Override
    public void onClick(View v) {
        // Same filter as the OK button, so a fast second tap is ignored.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickBody$advice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(StepEditorScrollFragmentProxy$2 p1, View v, JoinPoint joinPoint) {
        // Only closes the dialog. The editor's value stays as it was.
        p1.dialog.dismiss();
    }

    // 忽略过快的重复点击，除非方法标注了 DisableSingleClick
    private static final void onClickBody$advice(StepEditorScrollFragmentProxy$2 p1, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint p) {
        // The first View argument decides the repeat check. With none, the click always runs.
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
        // argument and its annotations.
        Factory factory = new Factory("StepEditorScrollFragmentProxy.java", StepEditorScrollFragmentProxy$2.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy$2", "android.view.View", "v", "", "void"), 80);
    }
}
