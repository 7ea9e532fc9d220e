/*
 * Static helpers that keep a FormActivity's shared Toolbar in step with the form shown in it.
 * refreshToolBar sets the bar up when a form is shown: it strips views tagged as custom or
 * right-hand items, hides the bar if the form says it has none, and then either applies a default
 * title, colours, back icon and overflow icon or hands the bar to the form's own NavigationBar.
 * refreshOperation and refreshMenu rebuild the overflow menu from the form's operation adapter.
 * refreshTitle evaluates a formula caption through the form's chain queue, and unbindToolbar
 * detaches the form's listeners from the bar. A null from getHasNavigationBar counts as having a
 * bar.
 */
package com.vellelia.yeslibrary.ui.form.internal.navigationbar;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class NavigationBarHelper {

    public static void refreshToolBar(FormActivity formActivity, IForm form, boolean isShowBackNavigation) {
        Toolbar toolbar = formActivity.getToolbar();
        // Views left by an earlier form's navigation bar are removed first, so they are gone even
        // when the bar is then hidden.
        removeAllCustomViewsInToolBar(toolbar);

        Boolean hasNavigationBar = form.getHasNavigationBar();
        // Only an explicit false hides the bar; null is treated as shown.
        if (hasNavigationBar != null && !hasNavigationBar) {
            toolbar.setVisibility(View.GONE);
            return;
        }

        toolbar.setVisibility(View.VISIBLE);
        NavigationBar navigationBar = form.getNavigationBar();
        if (navigationBar == null) {
            // With a formula caption this title is empty, and refreshTitle fills it in once the
            // formula has been evaluated.
            toolbar.setTitle(getTitleByFormCaption(form));
            toolbar.setBackgroundColor(ContextCompat.getColor(formActivity, R.color.toolbar_bg));
            toolbar.setTitleTextColor(ContextCompat.getColor(formActivity, R.color.toolbar_text));
            if (isShowBackNavigation) {
                toolbar.setNavigationIcon(R.drawable.ic_ab_back_material);
                toolbar.setNavigationOnClickListener(new FormCloseClickListener(form));
            } else {
                toolbar.setNavigationIcon(null);
            }
            // The overflow icon appears only when the adapter has at least one top-level
            // operation; refreshMenu later treats a non-null overflow icon as the signal to fill
            // the menu.
            if (form.getOperationAdapter().size() > 0) {
                toolbar.setOverflowIcon(ContextCompat.getDrawable(formActivity, R.drawable.ic_menu_overflow_material));
            } else {
                toolbar.setOverflowIcon(null);
            }
            ViewCompat.setElevation(toolbar, 0);
        } else {
            navigationBar.initView(formActivity, form.getAppProxy(), toolbar, isShowBackNavigation);
            navigationBar.refreshView();
        }
    }

    public static void refreshOperation(IForm form, boolean isShowOverflowMenu) {
        // Returns early when the form has no activity attached.
        FormActivity formActivity = form.getAndroidProxy().getActivity();
        if (formActivity == null)
            return;

        Toolbar toolbar = formActivity.getToolbar();

        Boolean hasNavigationBar = form.getHasNavigationBar();
        // When the form has no bar, the overflow icon is left as it is, but the menu below is
        // still reloaded.
        if (hasNavigationBar == null || hasNavigationBar) {
            NavigationBar navigationBar = form.getNavigationBar();
            if (navigationBar == null) {
                Drawable drawable = null;
                if (isShowOverflowMenu) {
                    drawable = ContextCompat.getDrawable(formActivity, R.drawable.ic_menu_overflow_material);
                }
                toolbar.setOverflowIcon(drawable);
            } else {
                navigationBar.refreshOperation(formActivity, toolbar, isShowOverflowMenu);
            }
        }

        refreshMenu(formActivity, form);
    }

    public static void refreshMenu(FormActivity formActivity, IForm form) {
        Toolbar toolbar = formActivity.getToolbar();
        IOperationAdapter operationAdapter = form.getOperationAdapter();
        Menu m = toolbar.getMenu();
        if (m != null) {
            // The flag passed is whether an overflow icon is set: the adapter always clears the
            // menu and refills it only when the flag is true, so a bar with no overflow icon ends
            // up with an empty menu.
            operationAdapter.loadMenu(m, toolbar.getOverflowIcon() != null);
        }
    }

    public static String getTitleByFormCaption(IForm form) {
        // Returns the plain caption only when no formula caption is defined; otherwise it returns
        // an empty string for refreshTitle to replace.
        return TextUtils.isEmpty(form.getMetaForm().getFormulaCaption()) ? form.getCaption() : "";
    }

    public static void refreshTitle(final IForm form) {
        if (form.getAndroidProxy().getActivity() == null) {
            return;
        }

        String formulaCaption = form.getMetaForm().getFormulaCaption();
        if (TextUtils.isEmpty(formulaCaption)) {
            return;
        }

        Boolean hasNavigationBar = form.getHasNavigationBar();
        if (hasNavigationBar != null && !hasNavigationBar) {
            return;
        }

        // A custom navigation bar that does not show a formula title skips the evaluation.
        if (form.getNavigationBar() != null && !form.getNavigationBar().isHasFormulaTitle()) {
            return;
        }

        // The formula is queued on the form's chain queue; successed runs after evaluation,
        // fetches the activity again and skips setting the title if it is null by then.
        form.getChainQueue().push(new ChainEvalTask(form, null, null, formulaCaption) {
            @Override
            public void successed(boolean hasResult, Object result) {
                super.successed(hasResult, result);
                FormActivity formActivity = form.getAndroidProxy().getActivity();
                if (formActivity != null) {
                    formActivity.getToolbar().setTitle(TypeConvertor.toString(result));
                }
            }
        });
    }

    private static void removeAllCustomViewsInToolBar(Toolbar toolbar) {
        int n = toolbar.getChildCount();
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = n - 1; i >= 0; i--) {
            View v = toolbar.getChildAt(i);
            if (v.getTag(R.id.navigation_bar_custom) != null || v.getTag(R.id.navigation_bar_right) != null) {
                toolbar.removeView(v);
            }
        }
    }

    public static void unbindToolbar(FormActivity formActivity, IForm form) {
        Toolbar toolbar = formActivity.getToolbar();
        NavigationBar navigationBar = form.getNavigationBar();
        if (navigationBar != null) {
            navigationBar.unBindView(toolbar);
        }

        // Clears the navigation click listener, such as the FormCloseClickListener set in
        // refreshToolBar, so the shared toolbar no longer refers to this form.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.setNavigationOnClickListener(null);
        }
    }
}
