/*
 * Handles clicks on the dictionary field's clear icon. Each click is wrapped in a join point and
 * passed through a fast-double-click filter before the body empties the input and calls the
 * optional clear listener. The static join-point part is built once when the class loads, so
 * onClick can use it on the first click.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ClearClickListener implements View.OnClickListener {

    /**
     * Owner whose inputEt and onClearClickListener are read at click time, so a listener set after
     * construction still takes effect.
     */
    final DictImpl dictImpl;

    private static JoinPoint.StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * The static part names ClearClickListener.onClick as the handled method. The advice reads its
     * signature to look for the DisableSingleClick annotation.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DictImpl.java", ClearClickListener.class);
        joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.vellelia.yeslibrary.ui.form.impl.textview.edittext.ClearClickListener",
                        "android.view.View", "v", "", "void"
                ),
                88
        );
    }

    ClearClickListener(DictImpl dictImpl) {
        this.dictImpl = dictImpl;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);

    }

    private static final void onClickBody(ClearClickListener clearClickListener, View v, JoinPoint joinPoint) {
        // Clears inputEt directly, so watchers added through DictImpl.addTextChangedListener are
        // notified. DictImpl's own watcher then hides the clear icon if the field is focused,
        // enabled and editable.
        clearClickListener.dictImpl.inputEt.setText("");
        if (clearClickListener.dictImpl.onClearClickListener != null) {
            clearClickListener.dictImpl.onClearClickListener.onClick(v);
        }
    }

    // Skips the click when it follows the previous one too quickly, unless single-click filtering is disabled
    private static final void onClickAdvice(ClearClickListener clearClickListener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {

        Object arg = null;

        // Takes the first View argument, which for this listener is the clicked view v.
        for (Object o : proceedingJoinPoint.getArgs()) {
            if (o instanceof View) {
                arg = o;
                break;
            }
        }
        if (arg == null) {
            onClickBody(clearClickListener, view, proceedingJoinPoint);
            return;
        }
        View clickedView = (View) arg;
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        // The body runs when the handled method carries DisableSingleClick. Otherwise it runs only
        // when XClickUtil does not report a fast double click for the view within the interval
        // that AppInterface gives for its context.
        if (methodSignature.getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
                || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
            onClickBody(clearClickListener, view, proceedingJoinPoint);
        }
    }

}
