/*
 * Shows a tab strip built from the meta's tab group next to a frame content area, and keeps one
 * lazily created form per tab item in forms, indexed by tab position. onTabSelected posts each
 * selection to the main looper. From there it goes to selectNewForm, selectExistForm or
 * selectSameForm, depending on whether the tab's form exists and whether it is already current.
 * Each path goes through LoginCallback and then, in one child fragment transaction, hides the
 * previous fragment and adds or shows the chosen one. onCreateImpl must run before onLoadMeta and
 * onBindImpl, which find the strip by tabGroupTag. curIndex, forms and onRefreshSelect are the
 * state shared across these paths.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class TabContainer extends BaseComponent<MetaContainer, ILinearLayoutImpl, Void>
		implements IContainer, TabLayout.OnTabSelectedListener, ITabIndexSelectable {
	/**
	 * Built through UIBuilderMap from the tab group metadata and given a back reference to this
	 * container in the constructor.
	 */
	private final TabGroup tabGroup;
	private final int contentID;
	/**
	 * Null means no tab's form is shown; getCurrentForm then returns null.
	 */
	@Nullable
	private Integer curIndex; // 当前选中的tab page index
	/**
	 * Slots stay null until a tab's form is created and are set back to null when that form is
	 * destroyed or discarded.
	 */
	private final IForm[] forms; // 打开的各个form，顺序与ItemCollection的顺序一致
	private final Handler handler;
	/**
	 * True only while onRefreshImpl calls selectIndex; onTabSelected captures it, and
	 * onTabReselected returns early while it is set.
	 */
	private boolean onRefreshSelect = false;
	private final String tabGroupTag;

	public TabContainer(MetaContainer metaComp, IForm form, @Nullable IListComponent parentBaseComp) {
		super(metaComp, form, parentBaseComp);

		MetaTabGroup tg = metaComp.getTabGroup();
		this.tabGroup = (TabGroup) UIBuilderMap.getBuilder(tg).build(tg, form, parentBaseComp);
		this.tabGroup.setTabContainer(this);
		this.contentID = AppProxyHelper.generateId();

		// For a key "main" this gives "__mainTabGroup__", the tag used to find the TabLayout in
		// onLoadMeta, onBindImpl and onUnBindImpl.
		this.tabGroupTag = "__" + getKey() + "TabGroup__";
		// Fixed at the item count, so a tab's tag index maps directly to a slot.
		this.forms = new IForm[metaComp.getTabGroup().getItemCollection().size()];
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public IContainer getParentContainer() {
		return this.form.getContainer();
	}

	@Override
	protected void onCreateImpl(@NonNull ILinearLayoutImpl layout) throws Exception {
		super.onCreateImpl(layout);

		layout.setOrientation(LinearLayoutCompat.VERTICAL);
		TabLayout tabLayout = (TabLayout) this.tabGroup.createView(layout.getContext());
		// If createView returns null, no strip is added to the layout.
		if (tabLayout != null) {
			tabLayout.setTag(this.tabGroupTag);
			layout.addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// Height 0 with weight 1 makes the content area fill the space the strip leaves.
		LinearLayoutCompat.LayoutParams ctrlLayoutParams = new LinearLayoutCompat.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
		int direction = this.meta.getTabGroup().getDirection();
		// 增加用于显示表单控件的View
		FrameLayout contentLayout = new FrameLayout(layout.getContext());
		contentLayout.setId(this.contentID);
		// direction为1时内容区放在页签之前
		if (direction == 1) {
			layout.addView(contentLayout, 0, ctrlLayoutParams);
		} else {
			layout.addView(contentLayout, ctrlLayoutParams);
		}

		layout.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
		layout.setDividerDrawable(ContextCompat.getDrawable(layout.getContext(), R.drawable.tab_container_divider));
	}

	@Override
	protected void onLoadMeta(@NonNull ILinearLayoutImpl layout, MetaContainer meta) throws Exception {
		super.onLoadMeta(layout, meta);

		TabLayout tabLayout = (TabLayout) layout.findViewWithTag(this.tabGroupTag);
		this.tabGroup.loadMeta(tabLayout);
	}

	@Override
	protected void beforeRefreshImpl() {
		super.beforeRefreshImpl();
		// The tab group refreshes before onRefreshImpl, which then queries isTabItemVisible.
		this.tabGroup.refreshImpl();
	}

	@Override
	protected void onRefreshImpl(@NonNull ILinearLayoutImpl layout) {
		super.onRefreshImpl(layout);

		Integer tabIndex;
		// With nothing selected, the first visible tab is chosen, e.g. tab 0 hidden and tab 1
		// visible gives 1; if none is visible, nothing is selected.
		if (this.curIndex == null) {
			// 未选中时取第一个可见的页签
			tabIndex = null;
			int langthCount = this.tabGroup.getMetaComp().getItemCollection().size();
			for (int i = 0; i < langthCount; i++) {
				if (this.tabGroup.isTabItemVisible(i)) {
					tabIndex = i;
					break;
				}
			}
		} else {
			tabIndex = this.curIndex;
		}

		if (null != tabIndex) {
			this.onRefreshSelect = true;
			this.selectIndex(tabIndex);
			this.onRefreshSelect = false;
		}
	}

	@Override
	protected void onBindImpl(@NonNull ILinearLayoutImpl layout) {
		super.onBindImpl(layout);

		TabLayout tabLayout = (TabLayout) layout.findViewWithTag(this.tabGroupTag);
		this.tabGroup.bindView(tabLayout);
		// Added at bind and removed at unbind, so tab events reach this container only while it is
		// bound.
		tabLayout.addOnTabSelectedListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ILinearLayoutImpl layout) {
		super.onUnBindImpl(layout);
		this.tabGroup.unBindImpl();

		TabLayout tabLayout = (TabLayout) layout.findViewWithTag(this.tabGroupTag);
		tabLayout.removeOnTabSelectedListener(this);
	}

	@Override
	public void add(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IForm remove(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Nullable
	@Override
	public IForm getCurrentForm() {
		if(this.curIndex == null) {
			return null;
		}
		return this.forms[this.curIndex];
	}

	@Nullable
	@Override
	public IForm getActiveForm() {
		return this.getCurrentForm();
	}

	@Override
	public boolean supportAdd() {
		return false;
	}

	@Override
	public boolean supportRemove() {
		return false;
	}

	@Override
	public int getID() {
		return this.contentID;
	}

	@Override
	public void onTabSelected(final TabLayout.Tab tab) {
		// With no fragment on the owning form, the selection is ignored.
		final Fragment fgm = this.form.getAndroidProxy().getFragment();
		if (fgm == null) {
			return;
		}

		// The tab's tag holds its item index, which is also the slot in forms.
		final int selectIndex = (int) tab.getTag();
		// Captured now because onRefreshImpl resets the flag as soon as selectIndex returns,
		// before the posted Runnable runs.
		final boolean onRef = this.onRefreshSelect;
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				if (TabContainer.this.forms[selectIndex] == null) { // 页未创建
					TabContainer.this.selectNewForm(fgm, selectIndex, onRef);
				} else {
					// 页存在
					if (null != TabContainer.this.curIndex && TabContainer.this.curIndex == selectIndex) { // 重复选择
						TabContainer.this.selectSameForm(fgm);
					} else { // 选择了以前打开过的页
						TabContainer.this.selectExistForm(fgm, selectIndex, onRef);
					}
				}
			}
		});
	}

	/**
	 * 页签对应的form未创建或其fragment已不存在时，按选中处理
	 */
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		if (this.onRefreshSelect) { // 不处理程序导致的选中事件
			return;
		}

		Fragment fgm$ = this.form.getAndroidProxy().getFragment();
		if (fgm$ == null) {
			return;
		}

		int index = (int) tab.getTag();
		IForm preForm = this.forms[index];
		// A reselect acts as a selection only if the form was never created or its fragment is
		// gone; e.g. current tab 2 with its fragment missing goes through onTabSelected to
		// selectSameForm.
		if (preForm == null || this.findFragmentByTag(fgm$.getChildFragmentManager(), preForm.getKey()) == null) {
			this.onTabSelected(tab);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// 隐藏交给了onTabSelected、unSelectAll
	}

	@Override
	public void selectIndex(int index) {
		this.tabGroup.selectIndex(index);
	}

	@Override
	public int getTabIndex() {
		return this.tabGroup.getTabIndex();
	}

	private void selectNewForm(final Fragment fgm, final int selectIndex, final boolean onRef) { // 选择了未打开过的页
		try {
			// The form key comes from the tab item at selectIndex; this container and the owning
			// form's id go to newForm.
			final IForm newForm = DefaultApplication.getAppProxy(fgm.getContext())
					.newForm(this.meta.getTabGroup().getItemCollection().get(selectIndex).getFormKey(), this,
					this.form.getId());

			new LoginCallback(fgm, this.form, newForm, new Runnable() {
				@Override
				public void run() {
					IForm curForm = null; // 需要隐藏的form
					if (null != TabContainer.this.curIndex) {
						curForm = TabContainer.this.forms[TabContainer.this.curIndex];
					}

					FragmentManager childFgm = fgm.getChildFragmentManager();
					// The slot and curIndex are updated before the commit, so getCurrentForm
					// already reports the new form.
					TabContainer.this.forms[selectIndex] = newForm;
					TabContainer.this.curIndex = selectIndex;
					FormFragment formFragment = FormFragment.newInstance(newForm.getId());
					FragmentTransaction trans = childFgm.beginTransaction();
					if (curForm != null) {
						String curFormKey = curForm.getKey();
						Fragment curFragment = TabContainer.this.findFragmentByTag(childFgm, curFormKey);
						if (curFragment != null) {
							trans.hide(curFragment); // 隐藏当前页
						}
					}
					TabContainer.this.addForm(trans, TabContainer.this.contentID, formFragment,
							newForm.getKey());
					trans.commit();
					// Refresh-driven selections skip postSelectAction.
					if (!onRef) {
						TabContainer.this.tabGroup.postSelectAction(selectIndex);
					}
				}
			}, new Runnable() {
				@Override
				public void run() {
					// The slot is only filled by the other Runnable, so here it stays null; the
					// strip goes back to the previous tab if that tab is still visible.
					newForm.destroy();
					if (null != TabContainer.this.curIndex && TabContainer.this.tabGroup.isTabItemVisible(TabContainer.this.curIndex)) {
						TabContainer.this.tabGroup.selectIndex(TabContainer.this.curIndex);
					}
				}
			});
		} catch (Exception e) {
			DialogHelper.showError(fgm.getActivity(), e);
		}
	}

	private void selectExistForm(Fragment fgm, final int selectIndex, final boolean onRefresh) { // 选择了打开过的页
		final IForm show = this.forms[selectIndex];
		// Captured at call time, before LoginCallback runs either Runnable.
		final IForm hide = this.curIndex == null ? null : this.forms[this.curIndex];

		new LoginCallback(fgm, this.form, show, new Runnable() {
			@Override
			public void run() {
				TabContainer.this.curIndex = selectIndex;
				FragmentManager childFgm = fgm.getChildFragmentManager();
				FragmentTransaction trans = childFgm.beginTransaction();
				if (hide != null) {
					Fragment hideFragment = TabContainer.this.findFragmentByTag(childFgm, hide.getKey());
					if (hideFragment != null) {
						trans.hide(hideFragment);
					}
				}
				Fragment showFragment = TabContainer.this.findFragmentByTag(childFgm, show.getKey());
				// A missing fragment is recreated under the same tag instead of being shown.
				if (showFragment == null) {
					// fragment已不存在时重新创建
					FormFragment newInstance = FormFragment.newInstance(show.getId());
					TabContainer.this.addForm(trans, TabContainer.this.contentID, newInstance, show.getKey());
				} else {
					trans.show(showFragment);
				}
				trans.commit();
				if (!onRefresh) {
					TabContainer.this.tabGroup.postSelectAction(selectIndex);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				show.destroy();
				// Clearing the slot makes the next selection of this tab build a new form.
				TabContainer.this.forms[selectIndex] = null;
				if (null != TabContainer.this.curIndex) {
					TabContainer.this.tabGroup.selectIndex(TabContainer.this.curIndex);
				}
			}
		});
	}

	private void selectSameForm(final Fragment fgm) { // 选择了当前的页
		// onTabSelected calls this only when the slot is filled and equals curIndex; anything else
		// throws.
		final IForm showForm = this.curIndex == null ? null : this.forms[this.curIndex];
		if (showForm == null) {
			throw new RuntimeException();
		}

		// Only the second Runnable is given. It removes the fragment if present, otherwise
		// destroys the form directly, then clears the slot and curIndex, so the next selection
		// builds a new form.
		new LoginCallback(fgm, this.form, showForm, null, new Runnable() { // 销毁当前页
					@Override
					public void run() {
						FragmentManager childFgm = fgm.getChildFragmentManager();
						Fragment curFragment = TabContainer.this.findFragmentByTag(childFgm, showForm.getKey());
						if (curFragment != null) {
							childFgm.beginTransaction().remove(curFragment).commit();
						} else {
							showForm.destroy();
						}
						TabContainer.this.forms[TabContainer.this.curIndex] = null;
						TabContainer.this.curIndex = null;
					}
				});
	}

	/**
	 * Hides the current fragment without destroying it; forms keeps the form, so a later selection
	 * takes the selectExistForm path.
	 */
	void unSelectAll() {
		if (this.curIndex != null && this.forms[this.curIndex] != null) {
			Fragment fgm = this.form.getAndroidProxy().getFragment();
			if (fgm != null) {
				FragmentManager childFgm = fgm.getChildFragmentManager();
				Fragment fragment = this.findFragmentByTag(childFgm, this.forms[this.curIndex].getKey());
				if (fragment != null) {
					childFgm.beginTransaction().hide(fragment).commit();
				}
			}
		}
		this.curIndex = null;
	}

	@Override
	public int getComponentType() {
		return 228;
	}
	
	private void addForm(FragmentTransaction trans, @IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
		// The meta-key prefix keeps tags of different containers apart even when form keys match,
		// e.g. "tabs" plus "Order" gives "tabsOrder".
		trans.add(containerViewId, fragment, this.meta.getKey() + tag);
	}
	
	private Fragment findFragmentByTag(FragmentManager fm, String tag) {
		// Must apply the same prefix as addForm, or lookups miss every fragment.
		return fm.findFragmentByTag(this.meta.getKey() + tag);
	}
}
