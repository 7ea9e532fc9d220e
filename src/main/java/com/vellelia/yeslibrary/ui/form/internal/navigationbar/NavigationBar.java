/*
 * Styles and fills an Android Toolbar for a form from values set through chained setters, each of
 * which returns this. initView applies the title, colours and elevation, then resolves the left
 * navigation icon, then the right overflow icon or a custom right button, and finally adds the
 * embedded components. The left and right listeners run the button's script on the form or close
 * it, and they read the button fields when clicked. initView, refreshView and unBindView all walk
 * the components list, so setComponents must supply a non-null list before any of them is called.
 */
package com.vellelia.yeslibrary.ui.form.internal.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarLeftButton;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarRightButton;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.util.List;

public class NavigationBar {
	private final IForm form;
	/**
	 * Null means no elevation; initView then passes 0.
	 */
	private Integer elevation;
	/**
	 * Null falls back to the R.color.toolbar_bg resource; foreColor likewise falls back to
	 * R.color.toolbar_text.
	 */
	private Integer backColor;
	private Integer foreColor;
	
	private String title;
	private boolean hasFormulaTitle;// 标题是否是公式
	private Boolean hasLeftBtn;//标题栏是否包含左侧按钮, null 时使用默认返回图标
	private Boolean hasRightBtn;//标题栏是否包含右侧按钮, null 时按操作显示默认溢出图标
	private MetaNavigationBarLeftButton leftBtn;
	private MetaNavigationBarRightButton rightBtn;
	/**
	 * Each pair holds a component and the Toolbar gravity that initComponents gives its view.
	 */
	private List<Pair<IComponent,Integer>> components;//组件列表
	
	public NavigationBar(IForm form){
		this.form = form;
	}
	
	public NavigationBar setTitle(String title) {
		this.title = title;
		return this;
	}

	public boolean isHasFormulaTitle() {
		return hasFormulaTitle;
	}

	public NavigationBar setHasFormulaTitle(boolean hasFormulaTitle) {
		this.hasFormulaTitle = hasFormulaTitle;
		return this;
	}

	@Nullable
	public Integer getBackColor() {
		return backColor;
	}

	public NavigationBar setBackColor(Integer backColor) {
		this.backColor = backColor;
		return this;
	}

	@Nullable
	public Integer getForeColor() {
		return foreColor;
	}

	public NavigationBar setForeColor(Integer foreColor) {
		this.foreColor = foreColor;
		return this;
	}

	public NavigationBar setHasLeftBtn(Boolean hasLeftBtn) {
		this.hasLeftBtn = hasLeftBtn;
		return this;
	}

	public NavigationBar setHasRightBtn(Boolean hasRightBtn) {
		this.hasRightBtn = hasRightBtn;
		return this;
	}

	public NavigationBar setLeftBtn(MetaNavigationBarLeftButton leftBtn) {
		this.leftBtn = leftBtn;
		return this;
	}

	public NavigationBar setRightBtn(MetaNavigationBarRightButton rightBtn) {
		this.rightBtn = rightBtn;
		return this;
	}

	public NavigationBar setComponents(List<Pair<IComponent, Integer>> components) {
		this.components = components;
		return this;
	}

	public NavigationBar setElevation(Integer elevation) {
		this.elevation = elevation;
		return this;
	}

	@Nullable
	public String getLeftIcon() {
		return this.leftBtn == null ? null : this.leftBtn.getIcon();
	}

	/**
	 * isShowBackNavigation chooses whether the default back icon is shown when no left icon is set or resolved.
	 */
	Toolbar initView(FormActivity formActivity, IAppProxy appProxy, Toolbar toolbar, boolean isShowBackNavigation) {
		// Colours are read from resources only when the matching field is null, so an explicit
		// value always wins.
		toolbar.setTitle(title);

		if (this.backColor == null){
			toolbar.setBackgroundColor(ContextCompat.getColor(formActivity,R.color.toolbar_bg));
		}else{
			toolbar.setBackgroundColor(this.backColor);
		}

		if (this.foreColor == null){
			toolbar.setTitleTextColor(ContextCompat.getColor(formActivity,R.color.toolbar_text));
		}else {
			toolbar.setTitleTextColor(this.foreColor);
		}

		// The left button must be resolved before the right side and components; if hasLeftBtn or
		// hasRightBtn is true, the matching button meta must be non-null because its content is
		// read.
		initLeftButton(appProxy, toolbar,this.hasLeftBtn,this.leftBtn,isShowBackNavigation);
		initRightButton(formActivity, appProxy, toolbar,this.hasRightBtn,this.rightBtn);
		initComponents(formActivity,toolbar,this.components);

		ViewCompat.setElevation(toolbar,this.elevation == null ? 0 : this.elevation);
		return toolbar;
	}

	public void refreshView(){
		// Only asks each component to refresh itself; the toolbar's icons and buttons are left as
		// they are.
		for (Pair<IComponent, Integer> component : this.components) {
			component.first.refreshImpl();
		}
	}

	public void unBindView(Toolbar toolbar) {
		for (Pair<IComponent, Integer> component : this.components) {
			component.first.unBindImpl();
		}

		// This is the same condition under which initRightButton added the custom right view, so
		// the view is found by its R.id.navigation_bar_right tag and its listener is cleared;
		// component views stay attached.
		if (this.hasRightBtn != null && this.hasRightBtn && !TextUtils.isEmpty(this.rightBtn.getContent())){
			for (int i = 0; i < toolbar.getChildCount(); i++) {
				View childView = toolbar.getChildAt(i);
				Object btnTag = childView.getTag(R.id.navigation_bar_right);
				if (btnTag != null) {
					childView.setOnClickListener(null);
				}
			}
		}
	}

	/**
	 * Mirrors the overflow branches of initRightButton, but isShowOverflowMenu decides visibility instead of the
	 * operation count; when hasRightBtn is false or the content is non-empty the overflow icon is
	 * left as it is.
	 */
	public void refreshOperation(Context context, Toolbar toolbar, boolean isShowOverflowMenu){
		if (this.hasRightBtn == null){
			toolbar.setOverflowIcon(isShowOverflowMenu ? ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material) : null);
		}else if (this.hasRightBtn && TextUtils.isEmpty(this.rightBtn.getContent())){
			Drawable drawable = null;
			if (isShowOverflowMenu) {
				// The icon is resolved through the form's own app proxy rather than one passed in,
				// and falls back to the standard overflow drawable.
				drawable = AppProxyHelper.getDrawable(form.getAppProxy(), rightBtn.getIcon());
				if (drawable == null) {
					drawable = ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material);
				}
			}
			toolbar.setOverflowIcon(drawable);
		}
	}

	private void initLeftButton(IAppProxy appProxy, Toolbar toolbar, Boolean hasLeftBtn,
								MetaNavigationBarLeftButton leftBtn, boolean isBackIcon) {
		//左边Button
		if (hasLeftBtn == null){
			if (isBackIcon) {
				toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
				toolbar.setNavigationOnClickListener(new LeftBtnCloseClickListener());
			} else {
				toolbar.setNavigationIcon(null);
			}
		}else if (hasLeftBtn){
			// With empty content the icon only closes the form; an unresolvable icon falls back to
			// the back arrow only when isBackIcon is true.
			if (TextUtils.isEmpty(leftBtn.getContent())){
				Drawable drawable = AppProxyHelper.getDrawable(appProxy, leftBtn.getIcon());
				if (drawable != null) {
					toolbar.setNavigationIcon(drawable);
					toolbar.setNavigationOnClickListener(new LeftBtnCloseClickListener());
				} else {
					if (isBackIcon) {
						toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
						toolbar.setNavigationOnClickListener(new LeftBtnCloseClickListener());
					} else {
						toolbar.setNavigationIcon(null);
					}
				}
			}else{
				// With non-empty content an icon is always shown, falling back to the back arrow
				// whatever isBackIcon is, and a click runs the left button's script instead of
				// closing.
				Drawable drawable = AppProxyHelper.getDrawable(appProxy, leftBtn.getIcon());
				if (drawable == null) {
					toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
				} else {
					toolbar.setNavigationIcon(drawable);
				}
				toolbar.setNavigationOnClickListener(new LeftBtnClickListener());
			}
		}else{
			// False hides the icon; any listener set earlier is not removed.
			toolbar.setNavigationIcon(null);
		}
	}

	private void initRightButton(Context context, IAppProxy appProxy, Toolbar toolbar, Boolean hasRightBtn,
								 MetaNavigationBarRightButton rightBtn){
		//右边overflow, 对应最开始的配置：显示操作
		if (hasRightBtn == null){
			// The overflow icon appears only when the form has operations; with 0 operations it is
			// cleared.
			if (this.form.getOperationAdapter().size() > 0) {
				toolbar.setOverflowIcon(ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material));
			}else{
				toolbar.setOverflowIcon(null);
			}
		}else{
			if (hasRightBtn){
				// Empty content keeps the overflow menu but swaps in the button's icon, and still
				// only when operations exist.
				if (TextUtils.isEmpty(rightBtn.getContent())){
					Drawable rightIcon = null;
					if (this.form.getOperationAdapter().size() > 0) {
						rightIcon = AppProxyHelper.getDrawable(appProxy, rightBtn.getIcon());
						if (rightIcon == null) {
							rightIcon = ContextCompat.getDrawable(context, R.drawable.ic_menu_overflow_material);
						}
					}
					toolbar.setOverflowIcon(rightIcon);
				}else{
					// Non-empty content replaces the overflow with a standalone image button
					// placed at the end and centred vertically.
					toolbar.setOverflowIcon(null);
					View inflate = View.inflate(context, R.layout.navigation_bar_right_button, null);
					AppCompatImageView view = (AppCompatImageView)inflate;
					Drawable drawable = AppProxyHelper.getDrawable(appProxy, rightBtn.getIcon());
					if (drawable == null){
						view.setImageResource(R.drawable.ic_menu_overflow_material);
					}else{
						view.setImageDrawable(drawable);
					}
					view.setOnClickListener(new RightBtnClickListener());
					toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
					// The tag lets unBindView find this view among the toolbar's children later.
					view.setTag(R.id.navigation_bar_right, true);
				}
			}else{
				toolbar.setOverflowIcon(null);
			}
		}
	}

	private void initComponents(Context context, Toolbar toolbar, List<Pair<IComponent,Integer>> components) {
		//界面上的组件
		int componentCount = components.size();

		// Components are added in list order, so later ones are placed after earlier ones with the
		// same gravity.
		for(int i = 0; i < componentCount; ++i) {
			Pair<IComponent, Integer> componentPairItem = components.get(i);
			IComponent componentItem = componentPairItem.first;

			View renderView;
			try {
				renderView = componentItem.createView(context);
				// A null view or an exception ends the whole loop, not just this item: with
				// components A, B and C, where B returns null, only A is added.
				if (renderView == null) {
					return;
				}
				componentItem.loadMeta(renderView);
			} catch (Exception ex) {
				DialogHelper.showError(context, ex);
				return;
			}

			// The view's params are converted to Toolbar.LayoutParams, keeping margins when the
			// source type has them, so that the gravity can be set.
			ViewGroup.LayoutParams viewLayoutParams = renderView.getLayoutParams();
			Toolbar.LayoutParams renderViewLayoutParams;
			if (viewLayoutParams instanceof Toolbar.LayoutParams) {
				renderViewLayoutParams = (Toolbar.LayoutParams) renderView.getLayoutParams();
			} else if (viewLayoutParams instanceof ActionBar.LayoutParams) {
				renderViewLayoutParams = new Toolbar.LayoutParams((ActionBar.LayoutParams) viewLayoutParams);
			} else if (viewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
				renderViewLayoutParams = new Toolbar.LayoutParams((ViewGroup.MarginLayoutParams) viewLayoutParams);
			} else {
				renderViewLayoutParams = new Toolbar.LayoutParams(renderView.getLayoutParams());
			}

			renderViewLayoutParams.gravity = componentPairItem.second;
			toolbar.addView(renderView, renderViewLayoutParams);
			// Binding happens after addView, once the view is attached to the toolbar.
			componentItem.bindView(renderView);
			renderView.setTag(R.id.navigation_bar_custom, true);
		}
	}

	/**
	 * Runs the right button's script through a chain task posted for the form; because rightBtn is
	 * read at click time, a later setRightBtn changes which script runs.
	 */
	private class RightBtnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// 防止快速重复点击
			if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
				return;
			}
			//执行公式
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setForm(form);
			entry.addBaseScript(rightBtn,null, null);
			entry.post();
		}
	}

	/**
	 * Same flow as the right listener, using leftBtn; it is attached only when the left button has
	 * content.
	 */
	private class LeftBtnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// 防止快速重复点击
			if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
				return;
			}
			//执行公式
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setForm(form);
			entry.addBaseScript(leftBtn,null, null);
			entry.post();
		}
	}

	/**
	 * Used for the back arrow and for content-less left icons; it closes the form after the same
	 * fast-click guard.
	 */
	private class LeftBtnCloseClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// 防止快速重复点击
			if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
				return;
			}
			form.fireClose();
		}
	}
}
