/*
 * A pop-up dialog that lets the user choose a stepped number on a WheelView and returns it as a
 * string. newBundle packs a Parcelable select listener, the starting number and the step, minimum
 * and maximum into fragment arguments. onCreateView reads them, configures the wheel, keeps it in
 * a field and wires the OK and Cancel buttons to the fragment's dialog. onResume scrolls that
 * stored wheel to the starting number, so onCreateView must have run first, and the fragment is
 * expected to be a DialogFragment. OK dismisses the dialog and reports the wheel's selection,
 * while Cancel only dismisses it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.compat.WheelView;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.math.BigDecimal;

public class StepEditorScrollFragmentProxy implements IPopFragmentProxy{
    /**
     * Parcelable so it can travel inside the fragment arguments built by newBundle.
     */
    public interface OnSelectListener extends Parcelable {
        void onSelect(String value);
    }

    /**
     * Argument keys shared by newBundle and the read-back in onCreateView and onResume.
     */
    private static final String ON_SELECT_LISTENER = "OnSelectListener";
    private static final String CURRENT_NUMBER = "CurrentNumber";
    private static final String MAX_VALUE = "MaxValue";
    private static final String MIN_VALUE = "MinValue";
    private static final String STEP_VALUE = "StepValue";

    /**
     * The BigDecimal bounds and step are stored as Serializable and later read back with casts to
     * BigDecimal, while the starting number stays a string.
     */
    public static Bundle newBundle(OnSelectListener onSelectListener, String currentNumber, BigDecimal stepValue, BigDecimal minValue, BigDecimal maxValue) {
        Bundle args = new Bundle();
        args.putInt("type", 4);
        args.putParcelable(ON_SELECT_LISTENER, onSelectListener);
        args.putString(CURRENT_NUMBER, currentNumber);
        args.putSerializable(MAX_VALUE, maxValue);
        args.putSerializable(MIN_VALUE, minValue);
        args.putSerializable(STEP_VALUE, stepValue);
        return args;
    }

    /**
     * Assigned in onCreateView and read later by onResume and by the OK listener, so it is shared
     * between lifecycle calls.
     */
    WheelView wheelView;

    @Nullable
    @Override
    public View onCreateView(final Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = fragment.getArguments();
        // The listener may be absent, and the OK handler checks for null before calling it.
        final OnSelectListener onSelectListener = (OnSelectListener) args.getParcelable(ON_SELECT_LISTENER);
        // This cast requires the hosting fragment to be a DialogFragment, and the dialog obtained
        // here is the one both buttons dismiss.
        final Dialog dialog = ((DialogFragment) fragment).getDialog();

        View view = inflater.inflate(R.layout.component_step_editor_scroll, null);
        wheelView = (WheelView) view.findViewById(R.id.step_editor_scroll_wv);
        BigDecimal step = (BigDecimal) args.getSerializable(STEP_VALUE);
        // The wheel receives the step, maximum and minimum exactly as they were stored by
        // newBundle.
        wheelView.setStep(step);

        BigDecimal maxValue = (BigDecimal) args.getSerializable(MAX_VALUE);
        wheelView.setMax(maxValue);
        BigDecimal minValue = (BigDecimal) args.getSerializable(MIN_VALUE);
        wheelView.setMin(minValue);

        View scrollOk = view.findViewById(R.id.step_editor_scroll_ok);
        scrollOk.setOnClickListener(new OkClickListener(this, dialog, onSelectListener));

        // The same variable now refers to the cancel button.
        scrollOk = view.findViewById(R.id.step_editor_scroll_cancel);
        scrollOk.setOnClickListener(new CancelClickListener(this, dialog));

        return view;
    }

    @Override
    public void onActivityCreated(Fragment fragment, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
        // The dialog window may be null, so both window changes are guarded.
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.step_editor_scroll);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (window != null) {
                // A dim amount of 0.1 keeps the content behind the pop-up only slightly darkened,
                // and it is applied from Ice Cream Sandwich on.
                window.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onCreate(Fragment fragment, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Fragment fragment) {
    }

    @Override
    public void onResume(Fragment fragment) {
        // Each resume scrolls back to the starting number from the arguments, not to the user's
        // last wheel position.
        Bundle args = fragment.getArguments();
        String currentNumber = args.getString(CURRENT_NUMBER);
        wheelView.scroll(currentNumber);
    }

    @Override
    public void onPause(Fragment fragment) {
    }

    @Override
    public void onStop(Fragment fragment) {
    }

    @Override
    public void onDestroy(Fragment fragment) {
    }

    @Override
    public void onDismiss(Fragment fragment, DialogInterface dialog) {
    }

    @Override
    public void onCancel(Fragment fragment, DialogInterface dialog) {
    }

    @Override
    public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        // Returning false leaves menu items unhandled by this proxy.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Holds the proxy rather than a value so the wheel's selection is read at the moment of the
     * click.
     */
    static class OkClickListener implements android.view.View.OnClickListener {
        final StepEditorScrollFragmentProxy proxy;
        final StepEditorScrollFragmentProxy.OnSelectListener onSelectListener;
        final Dialog dialog;

        OkClickListener(StepEditorScrollFragmentProxy stepEditorScrollFragmentProxy, Dialog dialog, StepEditorScrollFragmentProxy.OnSelectListener onSelectListener) {
            this.proxy = stepEditorScrollFragmentProxy;
            this.dialog = dialog;
            this.onSelectListener = onSelectListener;
        }

        /**
         * Static description of this onClick, assigned in the class's static initializer.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;

        @Override
        public void onClick(View v) {
            // The clicked view becomes the join point argument that the advice inspects for repeat
            // clicks.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void onClickBody(OkClickListener listener, View v, JoinPoint joinPoint) {
            // The dialog closes before the listener runs, so the listener sees an already
            // dismissed pop-up.
            listener.dialog.dismiss();
            if (listener.onSelectListener != null) {
                // The selection is passed on as the wheel's string, and converting it is left to
                // the listener.
                listener.onSelectListener.onSelect(listener.proxy.wheelView.getSelectData());
            }
        }

        // 忽略过快的重复点击，除非方法标注了 DisableSingleClick
        private static final void onClickAdvice(OkClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Runs the body when no View argument exists or the method carries DisableSingleClick,
            // and otherwise only when this is not a fast repeat within the context's single-click
            // interval.
            View view = null;
            for (Object arg : proceedingJoinPoint.getArgs()) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
            if (view == null) {
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (!XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }

        static {
            Factory factory = new Factory("StepEditorScrollFragmentProxy.java", OkClickListener.class);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy$OkClickListener", "android.view.View", "v", "", "void"), 71);
        }
    }

    /**
     * Cancelling only closes the dialog, so no value reaches the select listener.
     */
    static class CancelClickListener implements android.view.View.OnClickListener {
        final StepEditorScrollFragmentProxy proxy;
        final Dialog dialog;

        CancelClickListener(StepEditorScrollFragmentProxy stepEditorScrollFragmentProxy, Dialog dialog) {
            this.proxy = stepEditorScrollFragmentProxy;
            this.dialog = dialog;
        }

        private static JoinPoint.StaticPart onClickJoinPoint = null;

        @Override
        public void onClick(View v) {
            // Goes through the same repeat-click filter as OK before dismissing.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void onClickBody(CancelClickListener listener, View v, JoinPoint joinPoint) {
            listener.dialog.dismiss();
        }

        // 忽略过快的重复点击，除非方法标注了 DisableSingleClick
        private static final void onClickAdvice(CancelClickListener listener, View v, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // Applies the same three-way check as the OK listener, so a fast second tap on Cancel
            // is dropped.
            View view = null;
            for (Object arg : proceedingJoinPoint.getArgs()) {
                if (arg instanceof View) {
                    view = (View) arg;
                    break;
                }
            }
            if (view == null) {
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
                onClickBody(listener, v, proceedingJoinPoint);
            } else if (!XClickUtil.isFastDoubleClick(view, AppInterface.getSingleClickInterval(view.getContext()))) {
                onClickBody(listener, v, proceedingJoinPoint);
            }
        }

        static {
            // Describes CancelClickListener.onClick with a single View parameter and a void
            // return.
            Factory factory = new Factory("StepEditorScrollFragmentProxy.java", CancelClickListener.class);
            onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy$CancelClickListener", "android.view.View", "v", "", "void"), 80);
        }
    }
}
