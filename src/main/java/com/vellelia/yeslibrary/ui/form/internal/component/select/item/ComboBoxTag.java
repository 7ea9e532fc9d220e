/*
 * Handles taps on one combo box option view. Each click is first filtered by the single-click
 * advice, and the option's tag then becomes the component's new value through a posted chain task.
 * A static join point describing onClick is built once when the class loads. onClick wraps each
 * call in a join point and hands it to onClickAdvice, which checks for fast repeats before calling
 * onClickBody. Tapping the option that already matches the current value clears the value, except
 * that a required combo box ignores taps on an already checked option.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class ComboBoxTag extends BaseSelectItemTag<MetaComboBox> {
	/**
	 * Built once in the static initializer and shared by every instance, so onClick only has to
	 * create the per-call join point.
	 */
	private static JoinPoint.StaticPart clickJoinPoint;

	static {
		initJoinPoint();
	}

	private static void initJoinPoint() {
		Factory factory = new Factory("ComboBoxTag.java", ComboBoxTag.class);
		clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.select.item.ComboBoxTag", "android.view.View", "v", "", "void"), 30);
	}

	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
		// The same join point is passed both as JoinPoint and as ProceedingJoinPoint; the advice
		// reads the arguments and the method signature from the latter.
		onClickAdvice(this, view, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	public ComboBoxTag(MetaComboBox metaComboBox, IForm form, @Nullable IListComponent owner) {
		super(metaComboBox, form, owner);
	}

	/**
	 * Skips the click when it follows the previous one too quickly, unless the method disables this check.
	 */
	private static final void onClickAdvice(ComboBoxTag comboBoxTag, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
		View clickedView = null;
		Object[] args = proceedingJoinPoint.getArgs();
		int length = args.length;
		int i = 0;
		// Scans the join point arguments for the first View; with onClick's single argument this
		// finds the clicked view unless that argument is null.
		while (true) {
			if (i < length) {
				Object object = args[i];
				if (object instanceof View) {
					clickedView = (View) object;
					break;
				}
				i++;
				continue;
			}
			break;
		}
		// With no view argument there is nothing to time, so the click always goes through.
		if (clickedView == null) {
			onClickBody(comboBoxTag, view, proceedingJoinPoint);
			return;
		}
		// Runs the body when onClick carries the disabling annotation, or when XClickUtil says the
		// interval configured for the view's context has passed since the last click on that view.
		if (((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().isAnnotationPresent(SingleClickAspect.DisableSingleClick.class) || !XClickUtil.isFastDoubleClick(clickedView, AppInterface.getSingleClickInterval(clickedView.getContext()))) {
			onClickBody(comboBoxTag, view, proceedingJoinPoint);
		}
	}

	private static final void onClickBody(ComboBoxTag comboBoxTag, View view, JoinPoint joinPoint) {
		// A required box must keep a value, so tapping its checked option does not clear it.
		if (comboBoxTag.meta.isRequired() && view instanceof CheckedTextView && ((CheckedTextView)view).isChecked()) {
			return;
		}
		Object object = view.getTag();
		String str = comboBoxTag.getValue();
		ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(view);
		// Example: current value "A" and tapped tag "A" sets null, which deselects; tapped tag "B"
		// sets "B".
		if (object.equals(str)) {
			object = null;
		}
		chainTaskQueueEntry.setValue(comboBoxTag,object,true);
		chainTaskQueueEntry.post();
	}

	@Override
	public int getComponentType() {
		return 204;
	}
}
