/*
 * Chooses the content handler for a pop host from the EXTRA_TYPE code in the fragment's arguments,
 * then relays every lifecycle callback to that one handler. A host creates one instance in its own
 * onCreate and calls onCreate on it first, because that is where the handler is made. All other
 * methods use the handler without a null check. onCreateView also removes the title bar when the
 * host is a DialogFragment.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vellelia.yeslibrary.ui.form.internal.component.pop.PopViewFgmProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.DictFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.DictSelectFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.SelectItemFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePickerFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.ToolBarFragmentProxy;

/**
 * 浮窗样式的Fragment代理类
 */
class PopFragmentProxy {

    /**
     * Handler for the current type code, set once in onCreate and used by every other method.
     */
    private IPopFragmentProxy proxy;

    void onCreate(Fragment fragment, Bundle savedInstanceState) {
        Bundle args = fragment.getArguments();
        // If the fragment has no arguments, args.getInt throws a NullPointerException; a missing
        // type key reads as -1.
        int type = args.getInt(IPopFragmentProxy.EXTRA_TYPE,-1);
        /**
         * 其表示浮窗中控件的类型：
         * 日期、选择项、字典、字典选择、步进编辑器滚动、工具条以及浮窗视图组件
         */
        switch (type) {
            case IPopFragmentProxy.TYPE_DATE:
                this.proxy = new DatePickerFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_DICT:
                this.proxy = new DictFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_DICT_SELECT:
                this.proxy = new DictSelectFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_SELECT_ITEM:
                this.proxy = new SelectItemFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_TOOLBAR:
                this.proxy = new ToolBarFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_STEPEDIT_SCROLL:
                this.proxy = new StepEditorScrollFragmentProxy();
                break;
            case IPopFragmentProxy.TYPE_POP_VIEW:
                this.proxy = new PopViewFgmProxy();
                break;
        }
        // The handler gets the same host fragment, so it can read its own keys from that
        // fragment's arguments.
        this.proxy.onCreate(fragment, savedInstanceState);

    }

    View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view comes entirely from the handler; nothing is added to it here.
        View v = this.proxy.onCreateView(fragment, inflater, container, savedInstanceState);
        // Only dialog hosts have a Dialog. requestWindowFeature must run before the dialog's
        // content is set, and DialogFragment sets that content after onCreateView returns, so the
        // title bar is removed in time.
        if (fragment instanceof DialogFragment){
            Dialog dialog = ((DialogFragment) fragment).getDialog();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return v;
    }

    void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
        this.proxy.onViewCreated(fragment, view, savedInstanceState);
    }

    void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
        this.proxy.onActivityCreated(fragment, savedInstanceState);
    }

    void onCancel(Fragment fragment, DialogInterface dialog) {
        this.proxy.onCancel(fragment, dialog);
    }

    void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {
        this.proxy.onCreateOptionsMenu(fragment, menu, inflater);
    }

    boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        // The handler's result goes straight back to the host and from there to the framework.
        return this.proxy.onOptionsItemSelected(fragment, item);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No host fragment is available to pass, matching the interface signature.
        this.proxy.onActivityResult(requestCode, resultCode, data);
    }

    void onDismiss(Fragment fragment, DialogInterface dialog) {
        this.proxy.onDismiss(fragment, dialog);
    }

    void onStart(Fragment fragment) {
        this.proxy.onStart(fragment);
    }

    void onResume(Fragment fragment) {
        this.proxy.onResume(fragment);
    }

    void onPause(Fragment fragment) {
        this.proxy.onPause(fragment);
    }

    void onStop(Fragment fragment) {
        this.proxy.onStop(fragment);
    }

    void onDestroy(Fragment fragment) {
        this.proxy.onDestroy(fragment);
    }

}
