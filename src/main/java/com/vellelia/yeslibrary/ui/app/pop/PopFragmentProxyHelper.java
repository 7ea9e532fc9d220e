/*
 * Packs a pop request into a Bundle and shows it in the presentation the edit type selects. That
 * is a drop-down, bottom-sheet or centered DialogFragment added through the form's fragment
 * manager, or a SideSlipActivity started from the form's fragment. Callers build the Bundle with
 * newBundle and, for drop-downs, add the anchor geometry with setLocationInfo before calling
 * showPopFragment. The type code stored there later decides, in PopFragmentProxy, which content is
 * created.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;

/**
 * 浮窗样式代理类辅助类
 */
public class PopFragmentProxyHelper {

    /**
     * Middle part of each dialog's fragment tag, placed between the form tag and a generated id.
     */
    private static final String FRAGMENT_COMPONENT_POP = "Component_Pop";

    /**
     * 展示弹出框
     *
     * @param type 输入类型
     * @param editType 编辑类型
     * @param form Form
     * @param args 参数
     * @param title 标题
     */
    public static void showPopFragment(int type, int editType, IForm form, Bundle args, @Nullable String title) {
        // Shorter overload that shows the toolbar by default.
        showPopFragment(type, editType, form, args, title, true);

    }

    /**
     * 展示弹出框
     *
     * @param type 输入类型
     * @param editType 编辑类型
     * @param form Form
     * @param args 参数
     * @param title 标题
     * @param showToolBar 显示工具条
     */
    public static void showPopFragment(int type, int editType, IForm form, Bundle args, @Nullable String title, boolean showToolBar) {
        // Shorter overload that turns the automatic edit type on.
        showPopFragment(type, editType, form, args, title, showToolBar, true);
    }

    /**
     * 展示弹出框
     *
     * @param type 输入类型
     * @param editType 编辑类型
     * @param form Form
     * @param args 参数
     * @param title 标题
     * @param showToolBar 显示工具条
     * @param autoEditType 自动编辑类型
     */
    public static void showPopFragment(int type, int editType, IForm form, Bundle args, @Nullable String title, boolean showToolBar, boolean autoEditType) {
        // A null Bundle is replaced, so the type and edit type can always be stored.
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(IPopFragmentProxy.EXTRA_TYPE, type);
        // 自动编辑类型时，底部弹出改为对话框弹出
        if (editType == 0 && autoEditType) {
            // Example: editType 0 with autoEditType true becomes 1, so a bottom-sheet request
            // shows as a centered dialog; passing autoEditType false keeps it at 0.
            editType = 1;
        }

        // The stored value is the edit type after this adjustment, so hosts see the presentation
        // actually used.
        args.putInt(IPopFragmentProxy.EXTRA_EDIT_TYPE, editType);
        // Codes -2, 0, 1 and 2 are handled; any other code throws RuntimeException.
        switch (editType) {
            case -2:
                // 下拉
                showDialogFragment(form, new PopDropDownFragment(), args);
                break;
            case 0:
                // 底部弹出
                showDialogFragment(form, new PopBottomFragment(), args);
                break;
            case 1:
                // 对话框
                showDialogFragment(form, new PopDialogFragment(), args);
                break;
            case 2:
                // 侧滑
                Fragment fragment = form.getAndroidProxy().getFragment();
                // The side-slip activity is started from the form's fragment, so this throws when
                // that fragment is absent.
                if (fragment == null) {
                    throw new RuntimeException();
                }

                // The activity receives every option as an Intent extra rather than through
                // setArguments.
                Intent i = new Intent(fragment.getContext(), SideSlipActivity.class);
                i.putExtra(IPopFragmentProxy.EXTRA_SHOW_TOOLBAR, showToolBar);
                // The title, colors and left icon are copied only when the toolbar is shown, and
                // each of them only when it is non-null.
                if (showToolBar) {
                    if (title != null) {
                        i.putExtra(IPopFragmentProxy.EXTRA_TITLE, title);
                    }

                    NavigationBar navigationBar = form.getNavigationBar();
                    if (navigationBar != null) {
                        Integer backColor = navigationBar.getBackColor();
                        if (null != backColor) {
                            i.putExtra(IPopFragmentProxy.EXTRA_BACK_COLOR, backColor);
                        }

                        Integer foreColor = navigationBar.getForeColor();
                        if (null != foreColor) {
                            i.putExtra(IPopFragmentProxy.EXTRA_FORE_COLOR, foreColor);
                        }


                        String leftIcon = navigationBar.getLeftIcon();
                        if (null != leftIcon) {
                            i.putExtra(IPopFragmentProxy.EXTRA_LEFT_ICON, leftIcon);
                        }
                    }
                }
                // The request Bundle is merged in last, so any key it shares with the extras above
                // overrides them.
                i.putExtras(args);
                fragment.startActivity(i);
                break;

            default:
                throw new RuntimeException();
        }
    }

    /**
     * 展示弹出框
     *
     * @param form
     * @param dialogFragment
     * @param args
     */
    private static void showDialogFragment(IForm form, DialogFragment dialogFragment, Bundle args) {
        // Both the form's fragment and its fragment manager must exist, otherwise this throws
        // RuntimeException.
        Fragment fragment = form.getAndroidProxy().getFragment();
        if (fragment == null || fragment.getFragmentManager() == null) {
            throw new RuntimeException();
        }

        // Arguments are set before show, so the host can read them from onCreate onward.
        dialogFragment.setArguments(args);
        // The fragment manager registers the pop under a tag built from the form tag,
        // Component_Pop and an id from AppProxyHelper.generateId.
        dialogFragment.show(fragment.getFragmentManager(), form.getTag() + FRAGMENT_COMPONENT_POP + AppProxyHelper.generateId());
    }

    /**
     * 设置位置信息
     *
     * @param args
     * @param view
     * @return
     */
    public static Bundle setLocationInfo(Bundle args, View view) {
        // Stores the anchor's current size; this must be called after layout, since before layout
        // the width and height are 0.
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_WIDTH, view.getWidth());
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_HEIGHT, view.getHeight());
        int[] location = new int[2];
        // getLocationOnScreen fills the array with left and top in screen coordinates, which
        // PopDropDownFragment compares against the screen size.
        view.getLocationOnScreen(location);
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_LEFT, location[0]);
        args.putInt(IPopFragmentProxy.EXTRA_VIEW_LOCATION_TOP, location[1]);
        // Returns the same Bundle it was given, so the call can be chained onto newBundle.
        return args;
    }

    /**
     * 创建存储信息Bundle实例
     *
     * @return
     */
    public static Bundle newBundle(int formId, @NonNull String compKey, @Nullable Integer rowIndex) {
        Bundle args = new Bundle();
        // The form id uses a literal key rather than one of the IPopFragmentProxy constants.
        args.putInt("form_id", formId);
        args.putString(IPopFragmentProxy.EXTRA_COMP_KEY, compKey);
        if (rowIndex != null) {
            // The row index is stored only when given, so a null rowIndex leaves the key absent.
            args.putInt(IPopFragmentProxy.EXTRA_COMP_ROW_INDEX, rowIndex);
        }

        return args;
    }
}
