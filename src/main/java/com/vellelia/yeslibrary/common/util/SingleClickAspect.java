/*
 * Throttles repeated clicks. An AspectJ around-advice wraps every executed onClick method and
 * finds the first View argument. It lets the handler run only when XClickUtil does not report a
 * fast double click for that view, using the interval AppInterface returns for the view's context.
 * Handlers annotated DisableSingleClick, and onClick calls with no View argument, always proceed.
 */
package com.vellelia.yeslibrary.common.util;

import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class SingleClickAspect {

    // The one instance, as ajc adds it to a singleton aspect; the woven click handlers fetch it.
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(* onClick(..))")
    public void aroundOnClick(final ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();

        View view = null;
        // Only the first View argument counts, so a handler taking two views is throttled on the
        // first one.
        for (Object obj : args) {
            if (obj instanceof View) {
                view = (View) obj;
                break;
            }
        }

        if (view != null) {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Method method = methodSignature.getMethod();
            // The annotation is read by reflection on the woven method, which works only because
            // DisableSingleClick keeps RUNTIME retention.
            if (method.isAnnotationPresent(DisableSingleClick.class)) {
                joinPoint.proceed();
                return;
            }

            // A click judged too fast is dropped silently: the handler body never runs, and
            // nothing is returned or thrown.
            if (!XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
                joinPoint.proceed();
            }
        } else {
            joinPoint.proceed();
        }
    }

    /**
     * 加到onClick方法上可关闭防连续点击处理
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface DisableSingleClick {
    }

}
