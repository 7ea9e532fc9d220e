/*
 * Shows select items as tabs of a tab layout and keeps the selected tab in step with the
 * component's string value. On refresh the item source delivers items, and the callback rebuilds
 * every tab with a custom view from the builder. Each tab is tagged with its item value, and the
 * tab for the current value is selected, or else the first one. Selecting a tab posts a chain task
 * that sets the value to that tab's tag. When the code itself rebuilds or selects tabs, it first
 * detaches its listener, so no value change is posted. Badge methods reach the badge view inside a
 * tab's custom view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectItem;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.BadgeViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IItemsBadge;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControl extends BaseComponent<MetaSegmentedControl, ITabLayoutImpl, String>
        implements TabLayout.OnTabSelectedListener, ISelectItem, IItemsBadge {
	/**
	 * Chosen by SelectItemSrcs.buildSrc from the metadata's source type.
	 */
	private final IItemsSrc<Item> src;
	private TabViewBuilder builder;
	/**
	 * Index of the tab last matched or selected; it is kept across refreshes and cleared only when
	 * it falls outside the new tab count.
	 */
	private Integer curIndex;

	public SegmentedControl(MetaSegmentedControl metaComponent, IForm form, @Nullable IListComponent owner) {
		super(metaComponent, form, owner);
		src = SelectItemSrcs.buildSrc(this, metaComponent);
	}

	@Override
	public int getComponentType() {
		return 260;
	}

	@NonNull
	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	protected void onRefreshImpl(@NonNull ITabLayoutImpl impl) {
		super.onRefreshImpl(impl);
		src.getItems(new IItemsSrc.CallBack<Item>() {
			@Override
			public void setItems(ArrayList<Item> items) {
				// The component may have lost its impl before the items arrived, so a missing impl
				// ends the update.
				ITabLayoutImpl tab = getImpl();
				if (tab == null) {
					return;
				}
				// Detached during the rebuild so that adding and selecting tabs does not post
				// value changes.
				tab.removeOnTabSelectedListener(SegmentedControl.this);
				tab.removeAllTabs();
				String curValue = getValue();
				for (int i = 0; i < items.size(); i++) {
					Item item = items.get(i);
					TabLayout.Tab tabItem = tab.newTab();
					// builder must be set through setBuilder before a refresh delivers items.
					FrameLayout view = builder.build(tab.getContext());
					tabItem.setText(item.text);
					tabItem.setCustomView(view);
					tabItem.setTag(item.value);
					tab.addTab(tabItem);
					// If several items match the value, the last one wins. If none match, curIndex
					// keeps its earlier value while that value is still within the tab count.
					if (ComponentHelper.isEqu(curValue, item.value)) {
						curIndex = i;
					}
				}
				// Example: curIndex is 4 from an earlier list and the new list has 3 items with no
				// match, so 4 is reset to null and then to 0.
				if (curIndex != null && curIndex >= items.size()) {
					curIndex = null;
				}
				//如果还是没找到
				if (curIndex == null && items.size() > 0) {
					curIndex = 0;
				}
				if (curIndex != null) {
					tab.getTabAt(curIndex).select();
				}
				tab.addOnTabSelectedListener(SegmentedControl.this);
			}
		});
	}

	@Override
	protected void onBindImpl(@NonNull ITabLayoutImpl impl) {
		super.onBindImpl(impl);
		impl.addOnTabSelectedListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ITabLayoutImpl impl) {
		super.onUnBindImpl(impl);
		impl.removeOnTabSelectedListener(this);
	}

	@Override
	protected void setImplValue(@NonNull ITabLayoutImpl impl, String value) {
		// An empty value leaves the current tab selected.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		impl.removeOnTabSelectedListener(this);
		for (int i = 0; i < impl.getTabCount(); i++) {
			TabLayout.Tab tab = impl.getTabAt(i);
			// If no tab's tag matches, curIndex and the selection stay as they were.
			if (ComponentHelper.isEqu(value, tab.getTag())) {
				curIndex = i;
				tab.select();
				break;
			}
		}
		impl.addOnTabSelectedListener(this);
	}

	@Override
	public void reset() {
		super.reset();
		// Clears the cached items so the next refresh loads them from the source again.
		clearItems();
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The chain task is created from the tab's custom view, the one made by the builder during
		// refresh.
		ChainTaskQueueEntry chainTaskQueueEntry = ChainTaskQueueEntry.newInstance(tab.getCustomView());
		chainTaskQueueEntry.setValue(this, tab.getTag(), true);
		chainTaskQueueEntry.post();
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	public void setBuilder(TabViewBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void setBadgeView(int tabPosition, int badgeNum) {
		// Does nothing while the component has no impl.
		View tab = getTabCustomView(tabPosition);
		if (tab == null) {
			return;
		}
		BadgeViewImpl badgeView = (BadgeViewImpl) tab.findViewById(R.id.segment_control_tab_bv);
		badgeView.setNumber(badgeNum);
		badgeView.show();
	}

	@Override
	public void removeBadgeView(int tabPosition) {
		View tab = getTabCustomView(tabPosition);
		if (tab == null) {
			return;
		}
		BadgeViewImpl badgeView = (BadgeViewImpl) tab.findViewById(R.id.segment_control_tab_bv);
		badgeView.hide();
	}

	@Nullable
	private View getTabCustomView(int tabPosition) {
		ITabLayoutImpl tab = getImpl();
		return tab == null ? null : tab.getTabAt(tabPosition).getCustomView();
	}

	@Override
	public List<Item> getItems() {
		// Only a static source has items to return; other sources give an empty list.
		return SelectItemSrcs.getStaticItems(src);
	}

	@Override
	public void setItems(Object items) {
		try {
			SelectItemSrcs.setStaticItems(src, items);
		} catch (Exception e) {
			// Checked conversion errors are rethrown wrapped in a RuntimeException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void clearItems() {
		src.clearItems();
	}
}
