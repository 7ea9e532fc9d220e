/*
 * Defines the contract for the content handlers that pop hosts delegate to, together with the
 * argument keys and type codes they share. PopFragmentProxyHelper writes these keys into a Bundle,
 * and the hosts read the location and animation keys from it. PopFragmentProxy reads EXTRA_TYPE to
 * pick which implementation of this interface to create. Each lifecycle method receives the
 * hosting Fragment, so one implementation can serve whichever host shows it.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * 浮窗类型的fragment代理接口
 */
public interface IPopFragmentProxy {
    /**
     * Holds one of the TYPE_ codes below; PopFragmentProxy switches on it in onCreate.
     */
    String EXTRA_TYPE = "type";
    /**
     * Size and on-screen position of the anchor view, written by setLocationInfo and read by
     * PopDropDownFragment to place the drop-down.
     */
    String EXTRA_VIEW_WIDTH = "width";
    String EXTRA_VIEW_HEIGHT = "height";
    String EXTRA_VIEW_LOCATION_LEFT = "locationLeft";
    String EXTRA_VIEW_LOCATION_TOP = "locationTop";
    /**
     * Presentation mode switched on by PopFragmentProxyHelper: -2 drop-down, 0 bottom sheet, 1
     * dialog, 2 side-slip activity.
     */
    String EXTRA_EDIT_TYPE = "editType";
    String EXTRA_COMP_KEY = "comp_key";
    String EXTRA_COMP_ROW_INDEX = "row_index";
    String EXTRA_TITLE = "title";
    String EXTRA_FORE_COLOR = "foreColor";
    String EXTRA_BACK_COLOR = "backColor";
    String EXTRA_LEFT_ICON = "leftIcon";
    String EXTRA_POP_ANIM = "PopAnim";
    String EXTRA_SHOW_TOOLBAR = "showToolBar";

    /**
     * 下面属于浮窗中控件的类型：日期、选择项、字典、字典选择、步进编辑器滚动、工具条以及浮窗视图组件
     */
    int TYPE_DATE = 0;
    int TYPE_SELECT_ITEM = 1;
    int TYPE_DICT = 2;
    int TYPE_DICT_SELECT = 3;
    int TYPE_STEPEDIT_SCROLL = 4;
    int TYPE_TOOLBAR = 5;
    int TYPE_POP_VIEW = 6;

    void onCreate(Fragment fragment, Bundle savedInstanceState);

    View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState);

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState);

    void onCancel(Fragment fragment, DialogInterface dialog);

    void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater);

    boolean onOptionsItemSelected(Fragment fragment, MenuItem item);

    /**
     * No host fragment is passed here, unlike the other callbacks.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDismiss(Fragment fragment, DialogInterface dialog);

    void onStart(Fragment fragment);

    void onResume(Fragment fragment);

    void onPause(Fragment fragment);

    void onStop(Fragment fragment);

    void onDestroy(Fragment fragment);
}
