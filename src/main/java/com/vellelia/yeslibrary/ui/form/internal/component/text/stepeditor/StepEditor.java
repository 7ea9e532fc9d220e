/*
 * A numeric form field with plus and minus buttons that turns typed or stepped input into a
 * BigDecimal and publishes it to the form. Input is clamped to the meta minimum and maximum,
 * rounded to the step's scale, and rejected unless it lands on the step grid. Binding registers
 * the component as the impl's button, editor-action and focus listener. Button clicks pass through
 * a fast-double-click filter before stepping, while the editor action and focus loss convert the
 * text directly. Every accepted change is posted through a ChainTaskQueueEntry, and stepValue must
 * be set through setInfo before the buttons are used.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IStepEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StepEditor extends BaseTextComponent<MetaStepEditor, IStepEditorImpl, BigDecimal> implements IStepEditorImpl.OnStepEditorClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {
    /**
     * Amount that a plus or minus click adds or subtracts, set only through setInfo.
     */
    private BigDecimal stepValue;

    public StepEditor(MetaStepEditor meta, IForm form, @Nullable IListComponent listContainer) {
        super(meta, form, listContainer);
    }

    @Override
    public int getComponentType() {
        return 265;
    }

    /**
     * Values are held as numeric unit data, matching the BigDecimal type parameter.
     */
    @Override
    protected IUnitData<BigDecimal> createUnitData() {
        return new UnitDataNum();
    }

    @Override
    protected void onBindImpl(@NonNull IStepEditorImpl impl) {
        super.onBindImpl(impl);
        impl.setOnStepEditorClickListener(this);
        impl.setOnEditorActionListener(this);
        impl.setOnFocusChangeListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IStepEditorImpl impl) {
        // Clearing all three listeners after the base unbind stops a detached impl from calling
        // back into this component.
        super.onUnBindImpl(impl);
        impl.setOnStepEditorClickListener(null);
        impl.setOnEditorActionListener(null);
        impl.setOnFocusChangeListener(null);
    }

    @Override
    protected void setImplValue(@NonNull IStepEditorImpl impl, BigDecimal value) {
        impl.setText(value == null ? "" : value.toString());
        // The caret is placed after the text just written, so a null value leaves it at position
        // 0.
        impl.setSelection(impl.getText().length());// 设置为文本末尾
    }

    @Override
    protected BigDecimal dataConvert(Object value) {
        // A null or empty value is treated as no value, and no error dialog is shown.
        if (value == null || "".equals(value)) {
            return null;
        }
        try {
            BigDecimal bigDecimal = TypeConvertor.toBigDecimal(value);
            final double doubleValue = bigDecimal.doubleValue();
            // Clamping compares doubles but substitutes the exact meta BigDecimal, so with min 0
            // and max 10 an input of 12 becomes 10.
            if (doubleValue < meta.getMinValue().doubleValue()) {
                bigDecimal = meta.getMinValue();
            } else if (doubleValue > meta.getMaxValue().doubleValue()) {
                bigDecimal = meta.getMaxValue();
            }
            // For example, a step of 0.5 has scale 1, so 3.26 rounds to 3.3 and 10 becomes 10.0.
            bigDecimal = bigDecimal.setScale(meta.getStep().scale(), BigDecimal.ROUND_HALF_UP);// 当前步进器保留的位数与步进器一致
            // 输入值减取最小值或最大值后，要准确的被步进整除，否则就报错
            final FormActivity activity = form.getAndroidProxy().getActivity();
            // A minimum whose long value equals Long.MIN_VALUE is treated as having no real
            // minimum, so the grid is anchored at zero or at the maximum instead.
            if (meta.getMinValue().longValue() == Long.MIN_VALUE) {
                if (meta.getMaxValue().doubleValue() > 0) {// 虚拟的MinValue为0，区间为(0,MaxRevalue]
                    // With max 10 and step 0.5, a value of 3.3 leaves remainder 0.3, so it is
                    // reported and rejected.
                    final BigDecimal remainder = bigDecimal.divideAndRemainder(meta.getStep())[1];// 除法的余数
                    if (remainder.doubleValue() != 0) {
                        if (activity != null) {
                            String message = activity.getResources().getString(R.string.ComponentValueMinusZeroCanNotBeDivisibleByStep, meta.getKey());
                            DialogHelper.showError(form.getAndroidProxy().getActivity(), new java.lang.Exception(message));
                        }
                        return null;
                    }
                } else {// 虚拟的MinValue为MaxValue,区间为[-，MaxRevalue)
                    // With max -2 and step 3, the value -8 gives -6, which divides evenly and is
                    // accepted, while -7 gives -5 and is rejected.
                    final BigDecimal maxSubComponentV = bigDecimal.subtract(meta.getMaxValue());
                    final BigDecimal remainder = maxSubComponentV.divideAndRemainder(meta.getStep())[1];// 除法的余数
                    if (remainder.doubleValue() != 0) {
                        if (activity != null) {
                            String message = activity.getResources().getString(R.string.MaxMinusComponentValueCanNotBeDivisibleByStep, meta.getKey());
                            DialogHelper.showError(form.getAndroidProxy().getActivity(), new java.lang.Exception(message));
                        }
                        return null;
                    }
                }
            } else {// 正常的最小值
                // With min 1 and step 2, the value 5 gives 4, which is accepted, while 4 gives 3
                // and is rejected.
                final BigDecimal minSubComponentV = bigDecimal.subtract(meta.getMinValue());
                final BigDecimal remainder = minSubComponentV.divideAndRemainder(meta.getStep())[1];// 除法的余数
                // The dialog is shown only when an activity is available, but an off-grid value
                // returns null either way.
                if (remainder.doubleValue() != 0) {
                    if (activity != null) {
                        String message = activity.getResources().getString(R.string.ComponentValueMinusMinCanNotBeDivisibleByStep, meta.getKey());
                        DialogHelper.showError(form.getAndroidProxy().getActivity(), new java.lang.Exception(message));
                    }
                    return null;
                }
            }
            return bigDecimal;
        } catch (Exception e) {
            // Text that cannot be converted to a number also becomes null, without a dialog.
            return null;
        }
    }

    /**
     * Static description of onClick, filled in by the static initializer and combined with each
     * call's arguments into a join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @Override
    public void onClick(View view, String currVal, boolean isAdd) {
        // Wrapping the view, the text and the boxed flag in a join point lets onClickAdvice find
        // the clicked view among the arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, new Object[]{view, currVal, Conversions.booleanObject(isAdd)});
        onClickAdvice(this, view, currVal, isAdd, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void onClickBody(StepEditor stepEditor, View view, String text, boolean isAdd, JoinPoint joinPoint) {
        // The text is normalised first so that the step starts from a clamped, on-grid value.
        BigDecimal currV = stepEditor.dataConvert(text);

        // Empty or invalid text starts from a base value, so with min 1, max 10 and step 1, a plus
        // click on an empty field yields 2.
        if (currV == null) {
            if (stepEditor.meta.getMinValue().longValue() == Long.MIN_VALUE) {
                if (stepEditor.meta.getMaxValue().doubleValue() > 0) {
                    currV = new BigDecimal(0);
                } else {
                    currV = stepEditor.meta.getMaxValue();
                }
            } else {
                currV = stepEditor.meta.getMinValue();
            }
        }

        if (isAdd) {
            currV = currV.add(stepEditor.stepValue);
        } else {
            currV = currV.subtract(stepEditor.stepValue);
        }
        // Converting again keeps the result inside the bounds, so a plus click at max 10 stays at
        // 10.
        currV = stepEditor.dataConvert(currV);
        stepEditor.setImplValue(currV);
        // The new value is posted as a queued task, and the display is updated first.
        ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(view);
        chainTaskQueueEntry.setValue(stepEditor, currV, true);
        chainTaskQueueEntry.post();
    }

    // 忽略过快的重复点击，除非方法标注了 DisableSingleClick
    private static final void onClickAdvice(StepEditor stepEditor, View view, String text, boolean isAdd, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The first View argument is the one checked for fast repeat clicks, and without one the
        // click always proceeds.
        View clickedView = null;
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                clickedView = (View) arg;
                break;
            }
        }
        if (clickedView == null) {
            onClickBody(stepEditor, view, text, isAdd, proceedingJoinPoint);
        } else if (((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)) {
            onClickBody(stepEditor, view, text, isAdd, proceedingJoinPoint);
        } else if (!XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
            onClickBody(stepEditor, view, text, isAdd, proceedingJoinPoint);
        }
    }

    /**
     * Pressing the keyboard action normalises the typed text, and invalid text clears the field
     * and posts null.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        BigDecimal bigDecimal = dataConvert(v.getText().toString());
        setImplValue(bigDecimal);
        {
            ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
            chainTaskQueueEntry.setValue(this, bigDecimal, true);
            chainTaskQueueEntry.post();
        }
        // Returning false leaves the action unconsumed, so the view's default handling still runs.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The base focus handling runs before any conversion, for both gaining and losing focus.
        onBaseFocusChange(v, hasFocus);
        if (!hasFocus) {
            BigDecimal dataValue = dataConvert(((TextView) (v)).getText().toString());
            setImplValue(dataValue);
            // The text is rewritten even if the component was removed meanwhile, but the value is
            // posted only while it still exists.
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }
            ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(v);
            chainTaskQueueEntry.setValue(this, dataValue, true);
            chainTaskQueueEntry.post();
        }
    }

    /**
     * Supplies the step amount used by clicks, separately from the meta step that drives rounding
     * and validation.
     */
    public void setInfo(BigDecimal stepValue) {
        this.stepValue = stepValue;
    }

    /**
     * Does nothing while no impl is bound.
     */
    private void setImplValue(BigDecimal value) {
        IStepEditorImpl impl = getImpl();
        if (impl != null) {
            setImplValue(impl, value);
        }
    }

    static {
        // Builds the static part for onClick once per class, describing its name, parameter types,
        // parameter names and void return.
        Factory factory = new Factory("StepEditor.java", StepEditor.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditor", "android.view.View:java.lang.String:boolean", "v:text:add", "", "void"), 124);
    }
}
