/*
 * Handles clicks on the tag form of the check list box. Each click passes a fast-double-click
 * filter. It then resolves the items and toggles the item whose value matches the clicked view's
 * tag. Finally it posts the new joined value through a chain task queue entry. The selection is
 * rebuilt from the stored value on every click, and the view's current checked state decides
 * whether the item is added or removed.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class CheckListBoxTag extends BaseSelectItemTag<MetaCheckListBox> {

	private static JoinPoint.StaticPart onClickJoinPoint = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("CheckListBoxTag.java", CheckListBoxTag.class);
		onClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.select.item.CheckListBoxTag", "android.view.View", "v", "", "void"), 34);
	}

	public CheckListBoxTag(MetaCheckListBox componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
	}

	@Override
	public void onClick(final View v) {
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickWithAspect(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	// Drops a repeated click that comes too fast, unless the method disables this check
	private static final void onClickWithAspect(CheckListBoxTag _this, final View v, JoinPoint joinPoint,
			SingleClickAspect aspectOf, ProceedingJoinPoint pjp) {
		View clickedView = null;
		for (Object arg : pjp.getArgs()) {
			if (arg instanceof View) {
				clickedView = (View) arg;
				break;
			}
		}
		if (clickedView == null) {
			onClickBody(_this, v, pjp);
			return;
		}
		// The annotation is looked up on the reflected onClick method, and the interval comes from
		// AppInterface using the clicked view's context.
		if (((MethodSignature) pjp.getSignature()).getMethod()
				.isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
				|| !XClickUtil.isFastDoubleClick(clickedView,
						AppInterface.getSingleClickInterval(clickedView.getContext()))) {
			onClickBody(_this, v, pjp);
		}
	}

	private static final void onClickBody(final CheckListBoxTag _this, final View v, JoinPoint joinPoint) {
		_this.src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				// The tag holds the item value that setImplValue in the base class stored on this
				// view.
				final Object itemValue = v.getTag();
				String value = _this.getValue();
				Set<Item> selection = _this.utils.getSelect(items, value);

				if (v instanceof CheckedTextView) {
					CheckedTextView checkedTextView = (CheckedTextView) v;
					// An unchecked view means the click selects its item and a checked one
					// deselects it. Example: stored value "a" and a click on unchecked b adds b,
					// and the new value joins a and b in the set's iteration order.
					if (!checkedTextView.isChecked()) {
						for (Item it : items) {
							// Matching uses equals on the item value, so every item sharing that
							// value is added or removed together.
							if (it.value.equals(itemValue)) {
								selection.add(it);
							}
						}
					} else {
						for (Item it : items) {
							if (it.value.equals(itemValue)) {
								selection.remove(it);
							}
						}
					}
				} else {
					// A view that is not a CheckedTextView always deselects its item.
					for (Item it : items) {
						if (it.value.equals(itemValue)) {
							selection.remove(it);
						}
					}
				}
				// The new value is posted through a queue entry tied to the clicked view rather
				// than set on the component directly.
				ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
				entry.setValue(_this, _this.utils.getValue(selection), true);
				entry.post();
			}
		});
	}

	@Override
	public int getComponentType() {
		return 202;
	}
}
