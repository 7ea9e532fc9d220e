/*
 * Shows a select component as a group of checkable tag views, one per item. setImplValue
 * reconciles the group's children with the current items: it reuses existing views, removes
 * surplus ones and creates missing ones through newButton. It then checks each view whose item
 * utils reports as selected and tags the view with its item value. Click listeners are set on each
 * child at bind time and on each new button, and cleared at unbind; all of this is skipped for
 * show-only metadata. Subclasses supply the click handling.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IGridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Set;

public abstract class BaseSelectItemTag<M extends MetaComponent & IMetaDownPull>
		extends BaseSelectItem<M, IViewGroupImpl> implements View.OnClickListener {

	/**
	 * Selection helper built from the metadata; it converts the stored string value into the set
	 * of selected items and back.
	 */
	final IItemUtils<Item> utils;

	BaseSelectItemTag(M componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
		// Same cast requirement as the item source: the metadata must implement IMetaSelectItem.
		this.utils = SelectItemSrcs.buildUtils((IMetaSelectItem) componentMetaData);
	}

	@Override
	protected void onBindImpl(@NonNull IViewGroupImpl impl) {
		super.onBindImpl(impl);
		if (!componentMetaData.isOnlyShow()) {
			for (int i = 0; i < impl.getChildCount(); i++) {
				impl.getChildAt(i).setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull IViewGroupImpl impl) {
		super.onUnBindImpl(impl);
		if (!componentMetaData.isOnlyShow()) {
			for (int i = 0; i < impl.getChildCount(); i++) {
				impl.getChildAt(i).setOnClickListener(null);
			}
		}
	}

	@Override
	protected void setImplValue(@NonNull final IViewGroupImpl impl, String value) {
		src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				IViewGroupImpl impl = getImpl();
				if (impl == null) {
					return;
				}
				final int childCount = impl.getChildCount();
				final int itemCount = items.size();
				// Trims surplus children from the end so the counts match; for example, 5 children
				// and 3 items removes 2 views starting at index 3.
				if (childCount > itemCount) {
					impl.removeViews(itemCount, childCount - itemCount);
				}
				String value = getValue();
				Set<Item> select = utils.getSelect(items, value);
				for (int i = 0; i < itemCount; i++) {
					Item item = items.get(i);
					CheckedTextView view;
					if (i >= childCount) {
						view = newButton(impl);
						impl.addView(view);
					} else {
						// Reuse assumes every existing child is a CheckedTextView, as newButton
						// creates; any other child would fail this cast.
						view = (CheckedTextView) impl.getChildAt(i);
					}
					view.setText(item.text);
					view.setChecked(select.contains(item));
					// The tag carries the item value, so a click handler can tell which item the
					// view stands for.
					view.setTag(item.value);
				}
			}
		});
	}

	/**
	 * Style for tag views, read only when newButton creates a view, so changing it later does not
	 * restyle views that already exist.
	 */
	@Nullable
	private CSSSelectListItem tagItem;

	public void setTagInfo(@Nullable CSSSelectListItem tagItem) {
		this.tagItem = tagItem;
	}

	private CheckedTextView newButton(IViewGroupImpl viewGroup) {
		AppCompatCheckedTextView rst = new AppCompatCheckedTextView(viewGroup.getContext());
		if (Build.VERSION.SDK_INT >= 17) {
			rst.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
		}
		rst.setSingleLine();
		rst.setBackgroundResource(R.drawable.tag_bg);
		// A 3dp margin on every side of each tag, converted to pixels.
		int margin = MetricsUtil.dip2px(3);

		// Grid children get zero width and column weight 1, so they share a row's width equally;
		// flexbox children wrap their content. Any other group type keeps the view's default
		// layout params.
		if (viewGroup instanceof IGridLayoutImpl) {
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			lp.width = 0;
			lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
			lp.setMargins(margin, margin, margin, margin);
			rst.setLayoutParams(lp);
		} else if (viewGroup instanceof IFlexboxLayoutImpl) {
			FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, margin, margin, margin);
			rst.setLayoutParams(lp);
		}
		CSSAttrsHelper.loadSelectListItem(rst, tagItem);
		// Needed because views added after binding would otherwise miss the listener that
		// onBindImpl set on the existing children.
		if (!componentMetaData.isOnlyShow()) {
			rst.setOnClickListener(this);
		}
		return rst;
	}
}
