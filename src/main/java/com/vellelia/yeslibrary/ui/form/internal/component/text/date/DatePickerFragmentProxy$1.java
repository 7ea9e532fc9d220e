package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.app.Activity;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the OK menu action. It posts temDate to the component and then finishes the
 * hosting activity.
 */
class DatePickerFragmentProxy$1 implements View.OnClickListener {
    /**
     * This is filled once by the static initializer. Each click combines it with the listener and
     * the clicked view into a fresh join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final DatePickerFragmentProxy outer;

    DatePickerFragmentProxy$1(final DatePickerFragmentProxy proxy) {
        outer = proxy;
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("DatePickerFragmentProxy.java", DatePickerFragmentProxy$1.class);
        DatePickerFragmentProxy$1.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy$1", "android.view.View", "v", "", "void"), 106);
    }

    @Override
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(DatePickerFragmentProxy$1.clickJoinPoint, this, this, view);
        onClickWithAspect(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * The body runs when no argument is a View, or when onClick carries DisableSingleClick. It
     * also runs when the click is outside the app's single-click interval for that view. Otherwise
     * a fast repeat click is dropped and nothing is posted.
     */
    private static final void onClickWithAspect(final DatePickerFragmentProxy$1 listener, final View view, final JoinPoint joinPoint, final SingleClickAspect singleClickAspect, final ProceedingJoinPoint proceedingJoinPoint) {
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

    private static final void onClickBody(final DatePickerFragmentProxy$1 datePickerFragmentProxy$1, final View view, final JoinPoint joinPoint) {
        final Activity activityFromView = ViewAttrsUtils.getActivityFromView(view);
        final ChainTaskQueueEntry instance = ChainTaskQueueEntry.newInstance(view);
        // getTime returns a new Date, so spinner changes after this point cannot alter the posted
        // value.
        instance.setValue(datePickerFragmentProxy$1.outer.datePicker, datePickerFragmentProxy$1.outer.temDate.getTime(), true);
        instance.post();
        // The activity is taken from the clicked view, so it is finished only after the value has
        // been queued.
        activityFromView.finish();
    }
}
