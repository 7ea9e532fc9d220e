/*
 * Handles the today button of a CalendarImpl. Each click is wrapped in a join point and passed to
 * onClickAdvice, which drops a too-fast repeat on the same view unless onClick carries
 * DisableSingleClick. onClickBody then scrolls the owning calendar's month list to the current
 * month, reading its package-visible minDate and monthRecyclerView directly. The selection is
 * never touched.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class TodayClickListener implements View.OnClickListener {
    /**
     * Read in onClickBody for minDate and the month list.
     */
    final CalendarImpl calendarImpl;

    static {
        initJoinPoints();
    }

    // Runs the click body unless it is a fast repeated click on the same view.
    private static final void onClickAdvice(TodayClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The first View argument is the one checked for repeats; when there is none, the body
        // runs unconditionally.
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;

        View clickedView = null;
        int i;
        for(i = 0; i < length; ++i) {
            Object arg = args[i];
            if(arg instanceof View) {
                clickedView = (View)arg;
                break;
            }
        }

        if(clickedView == null) {
            onClickBody(listener, view, proceedingJoinPoint);
        } else {
            // The body runs if onClick carries DisableSingleClick, or if XClickUtil reports no
            // repeat within the interval AppInterface gives for the view's context.
            if(((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class) || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
                onClickBody(listener, view, proceedingJoinPoint);
            }

        }
    }

    TodayClickListener(CalendarImpl calendarImpl) {
        this.calendarImpl = calendarImpl;
    }

    private static final void onClickBody(TodayClickListener listener, View v, JoinPoint joinPoint) {
        CalendarDay today = new CalendarDay(System.currentTimeMillis());
        // Same offset formula as scrollCurrentDate but using today, so the selection and
        // currentSelect stay as they are.
        int offset = (today.getYear() - listener.calendarImpl.minDate.getYear()) * CalendarImpl.SimpleMonthAdapter.MONTHS_IN_YEAR + today.getMonth() - listener.calendarImpl.minDate.getMonth();
        listener.calendarImpl.monthRecyclerView.scrollToPosition(offset);
    }

    @Override
    public void onClick(View view) {
        // Each click wraps this object and the view in a join point so the advice can read the
        // arguments and the method signature.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CalendarImpl.java", TodayClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.impl.calendar.TodayClickListener", "android.view.View", "v", "", "void"), 89);
    }

    /**
     * Has no initializer, so the value that initJoinPoints assigns in the static block is kept
     * even though this declaration comes later.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
}
