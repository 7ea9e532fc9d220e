/*
 * Shows a select component as a text view that opens a pop-up list when clicked. Binding attaches
 * this object as the click listener unless the metadata is show-only, and unbinding removes it
 * under the same check, so the two stay paired. setImplValue maps the comma-separated stored value
 * to the matching item captions. showSelect packs the items, form id, key, row index and animation
 * into a bundle and asks PopFragmentProxyHelper to show the pop-up. Clicks pass a
 * fast-double-click filter before reaching showSelect, and the AttrsMap fields are only stored and
 * handed back by getters here.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.SingleClickAspect;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseSelectItemPop<M extends MetaComponent & IMetaDownPull>
		extends BaseSelectItem<M, ITextViewImpl> implements View.OnClickListener, ISelectPop {

	@Nullable
	private AttrsMap viewInfo;

	@Nullable
	private AttrsMap listItem;

	@Nullable
	private AttrsMap cancelButtonInfo;

	@Nullable
	private AttrsMap confirmButtonInfo;

	BaseSelectItemPop(M componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
	}

	@Override
	protected void onBindImpl(@NonNull ITextViewImpl impl) {
		super.onBindImpl(impl);
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnClickListener(this);
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
		super.onUnBindImpl(impl);
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnClickListener(null);
		}
	}

	@Override
	protected void setImplValue(@NonNull final ITextViewImpl impl, String value) {
		src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				// The callback re-reads the bound view and value instead of using the outer
				// parameters, so a callback that runs later still uses the current view and value;
				// a null view leaves nothing to update.
				ITextViewImpl impl = getImpl();
				if (impl == null) {
					return;
				}
				String value = getValue();
				// With no items or an empty value, the text is cleared.
				if (items == null || TextUtils.isEmpty(value)) {
					impl.setText("");
				} else {
					// Example: value "b,a" with items a/Apple, b/Banana and c/Cherry shows
					// "Apple,Banana". Captions follow item order, not value order, and values with
					// no matching item are skipped.
					HashSet<String> rst = new HashSet<>();
					Collections.addAll(rst, value.split(","));
					StringBuilder sb = new StringBuilder();
					for (Item item : items) {
						if (rst.contains(item.getValue())) {
							sb.append(item.getCaption());
							sb.append(',');
						}
					}
					// Strips the trailing comma; if no value matched, the text becomes empty.
					impl.setText(sb.length() == 0 ? "" : sb.subSequence(0, sb.length() - 1));
				}
			}
		});
	}

	@Override
	public void showSelect(final View v) {
		// Without an anchor view, no pop-up is shown at all.
		if (v == null) {
			return;
		}
		src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				Bundle bundle = SelectFragmentProxy.newBundle(form.getId(), getKey(), getRowIndex(), items,
						meta.getPopAnim());
				String tmpTitle = meta.getPromptText();
				// Falls back to the caption as the pop-up title when no prompt text is set.
				if (TextUtils.isEmpty(tmpTitle)) {
					tmpTitle = meta.getCaption();
				}
				// Style -2 anchors the pop-up at the clicked view's location and keeps editType at
				// -2; any other style passes the metadata's edit type instead and sets no
				// location.
				int editType = -2;
				if (meta.getStyle() == -2) {
					PopFragmentProxyHelper.setLocationInfo(bundle, v);
				} else {
					editType = meta.getEditType();
				}
				PopFragmentProxyHelper.showPopFragment(1, editType, form, bundle, tmpTitle);
			}
		});
	}

	public void setViewInfo(@Nullable AttrsMap viewInfo, @Nullable AttrsMap listItem) {
		this.viewInfo = viewInfo;
		this.listItem = listItem;
	}

	/**
	 * 下拉面板增加按钮
	 */
	public void setMultiSelectViewInfo(@Nullable AttrsMap cancelButtonInfo, @Nullable AttrsMap confirmButtonInfo) {
		this.cancelButtonInfo = cancelButtonInfo;
		this.confirmButtonInfo = confirmButtonInfo;
	}

	@Nullable
	public AttrsMap getCancelButtonInfo() {
		return cancelButtonInfo;
	}

	@Nullable
	public AttrsMap getConfirmButtonInfo() {
		return confirmButtonInfo;
	}

	@Nullable
	public AttrsMap getViewInfo() {
		return viewInfo;
	}

	@Nullable
	public AttrsMap getListItem() {
		return listItem;
	}

	protected abstract boolean isMulti();

	@Override
	public void onClick(View v) {
		// Builds a join point for this click, so the single-click filter can inspect the View
		// argument and the onClick method's annotations.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		onClickWithAspect(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	 * Static description of onClick, filled once by the static initializer before any instance can
	 * be clicked.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("BaseSelectItemPop.java", BaseSelectItemPop.class);
		onClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItemPop", "android.view.View", "v", "", "void"), 136);
	}

	// Drops a repeated click that comes too fast, unless the method disables this check
	private static final void onClickWithAspect(BaseSelectItemPop _this, final View v, JoinPoint joinPoint,
			SingleClickAspect aspectOf, ProceedingJoinPoint pjp) {
		View clickedView = null;
		// Takes the first View argument; when there is none, the click is never filtered.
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
		// The annotation is looked up on the reflected onClick method, and the repeat interval is
		// read from AppInterface with the clicked view's context on every click.
		if (((MethodSignature) pjp.getSignature()).getMethod()
				.isAnnotationPresent(SingleClickAspect.DisableSingleClick.class)
				|| !XClickUtil.isFastDoubleClick(clickedView,
						AppInterface.getSingleClickInterval(clickedView.getContext()))) {
			onClickBody(_this, v, pjp);
		}
	}

	private static final void onClickBody(BaseSelectItemPop _this, final View v, JoinPoint joinPoint) {
		// The only effect of an accepted click is opening the pop-up anchored at the clicked view.
		_this.showSelect(v);
	}
}
