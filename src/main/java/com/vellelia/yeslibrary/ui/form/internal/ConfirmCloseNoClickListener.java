/*
 * Handles the No button of the close-confirmation dialog that Form.fireClose builds. A click goes
 * from onClick into onClickAdvice, which drops it when it is a fast repeat on the same view.
 * Otherwise onClickBody dismisses the dialog held by the shared BaseDialog, and the form stays
 * open. The static join-point part is built in the static initializer, before any click can reach
 * onClick.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.AlertDialog;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ConfirmCloseNoClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final Form form;
    final BaseDialog dialog;

    static {
        initStaticPart();
    }

    // 描述onClick的执行连接点，供防重复点击切面使用
    private static void initStaticPart() {
        Factory factory = new Factory("Form.java", ConfirmCloseNoClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.ConfirmCloseNoClickListener",
                        "android.view.View", "view", "", "void"), 537);
    }

    ConfirmCloseNoClickListener(Form form, BaseDialog dialog) {
        this.form = form;
        this.dialog = dialog;
        
    }

    @Override
    public void onClick(View view) {
        // The listener is both this and target, and the clicked view is the only argument, so
        // onClickAdvice can find the view through getArgs.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
        onClickAdvice(this, view, point, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    // 快速重复点击时忽略本次点击
    private static void onClickAdvice(ConfirmCloseNoClickListener listener, View view, JoinPoint point, SingleClickAspect aspect,
            ProceedingJoinPoint proceedingPoint) {
        Object[] args = proceedingPoint.getArgs();
        View clickedView = null;
        // The first View argument is used; a null view fails instanceof, which leaves clickedView
        // null.
        for (Object arg : args) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        // With no view to throttle against, the click is let through without the repeat check.
        if (clickedView == null) {
            onClickBody(listener, view, proceedingPoint);
            return;
        }
        // The body runs if onClick carries DisableSingleClick, or if XClickUtil does not judge
        // this a fast repeat within the interval AppInterface gives for the view's context;
        // otherwise the click is dropped silently.
        if (((MethodSignature) proceedingPoint.getSignature()).getMethod()
                .isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
                || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
            onClickBody(listener, view, proceedingPoint);
        }
    }

    private static void onClickBody(ConfirmCloseNoClickListener listener, View view, JoinPoint point) {
        // The dialog is only dismissed here, and a null result from getDialog is skipped; unlike
        // the Yes listener, no close is queued.
        AlertDialog yesDailog = listener.dialog.getDialog();
        if (yesDailog != null) {
            yesDailog.dismiss();
        }
        
    }
}
