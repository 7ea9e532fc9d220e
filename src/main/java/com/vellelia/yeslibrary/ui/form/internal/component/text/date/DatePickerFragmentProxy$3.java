package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the in-page clear button. It posts null and dismisses the hosting dialog
 * rather than finishing an activity.
 */
class DatePickerFragmentProxy$3 implements View.OnClickListener {
    /**
     * This is filled once by the static initializer. Each click combines it with the listener and
     * the clicked view into a fresh join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final DatePickerFragmentProxy outer;
    final Fragment val$fragment;

    DatePickerFragmentProxy$3(final DatePickerFragmentProxy proxy, final Fragment fragment) {
        outer = proxy;
        val$fragment = fragment;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("DatePickerFragmentProxy.java", DatePickerFragmentProxy$3.class);
        DatePickerFragmentProxy$3.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$3", "android.view.View", "v", "", "void"), 221);
    }

    @Override
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(DatePickerFragmentProxy$3.clickJoinPoint, this, this, view);
        onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The body runs when no argument is a View, or when onClick carries DisableSingleClick. It
     * also runs when the click is outside the app's single-click interval for that view. Otherwise
     * a fast repeat click is dropped and the dialog stays open.
     */
    private static final void onClickWithAspect(final DatePickerFragmentProxy$3 listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
        final Object[] args = proceedingJoinPoint.getArgs();
        final int length = args.length;
        View view2 = null;
        for (int i = 0; i < length; ++i) {
            final Object o = args[i];
            if (o instanceof View) {
                view2 = (View)o;
                break;
            }
        }
        if (view2 == null) {
            onClickBody(listener, view, proceedingJoinPoint);
            return;
        }
        final boolean annotationPresent = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class);
        if (annotationPresent || !XClickUtil.isFastDoubleClick(view2, AppInterface.getSingleClickInterval(view2.getContext()))) {
            onClickBody(listener, view, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(final DatePickerFragmentProxy$3 datePickerFragmentProxy$3, final View view, final JoinPoint joinPoint) {
        final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
        // Null is posted whatever temDate holds, so any edits in the spinners are discarded.
        instance.setValue(datePickerFragmentProxy$3.outer.datePicker, null, true);
        // The fragment passed in must be a DialogFragment, or the cast on the next line throws
        // after the value is already posted.
        instance.post();
        ((DialogFragment)datePickerFragmentProxy$3.val$fragment).dismiss();
    }
}
