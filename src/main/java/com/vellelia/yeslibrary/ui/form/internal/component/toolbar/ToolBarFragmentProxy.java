/*
 * Drives the popup that lists a toolbar submenu. newBundle packs the form id, toolbar key and
 * operation key; onViewCreated reads them back, finds the form, the DefaultToolBar and the
 * submenu's OperationListModel, and fills a vertical RecyclerView with a DefaultToolBarAdapter
 * tied to the dialog. The proxy registers itself as the toolbar's refresh callback, so each
 * toolbar refresh redraws the popup list, and it removes itself in onDestroy. The other lifecycle
 * hooks do nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationListModel;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

public class ToolBarFragmentProxy implements IPopFragmentProxy, Runnable {
    /**
     * Bundle keys; the form id uses the literal key form_id, the same on write and read.
     */
    private static final String OPERATION_KEY = "OperationKey";
    private static final String COMP_KEY = "CompKey";

    /**
     * Both stay null until onViewCreated finds the form and toolbar; the null checks in onDestroy
     * and run rely on that.
     */
    private DefaultToolBar comp;
    private DefaultToolBarAdapter adapter;

    static Bundle newBundle(int formId, String compKey, String operationKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("form_id", formId);
        bundle.putString(COMP_KEY, compKey);
        bundle.putString(OPERATION_KEY, operationKey);
        return bundle;
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is a bare RecyclerView; its layout manager and adapter are set in
        // onViewCreated.
        return new RecyclerView(fragment.getContext());
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
        // The RecyclerView is looked up from the passed view; a null result leaves the popup
        // without a list.
        RecyclerView recyclerView = (RecyclerView) AppProxyHelper.getFragmentRootView(view);
        if (recyclerView == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            int formId = bundle.getInt("form_id");
            String compKey = bundle.getString(COMP_KEY);
            String operationKey = bundle.getString(OPERATION_KEY);

            // A form id the app proxy no longer knows leaves the list empty.
            IForm form = DefaultApplication.getAppProxy(ProxyHelper.getFormActivity(fragment)).getForm(formId);
            if (form == null) {
                return;
            }

            comp = (DefaultToolBar) form.getIDLookup().getHeadComponent(compKey);
            // The toolbar holds only one refresh callback, so opening this popup replaces any
            // earlier one.
            comp.setOnRefreshRun(this);

            OperationModel operationListModel = form.getOperationAdapter().getModel(operationKey);
            // The adapter is made only for a submenu shown in a DialogFragment, since it needs the
            // dialog to swap lists or dismiss it.
            if (operationListModel instanceof OperationListModel && fragment instanceof DialogFragment) {
                adapter = new DefaultToolBarAdapter(comp, ((OperationListModel) operationListModel).getList(), (DialogFragment) fragment);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onDestroy(Fragment fragment) {
        // Clears the callback so later toolbar refreshes no longer touch this popup's adapter;
        // comp is still null if onViewCreated returned early.
        if (comp != null) {
            comp.setOnRefreshRun(null);
        }
    }

    /**
     * Called from DefaultToolBar.onRefreshImpl; redraws the submenu buttons so their enabled and
     * visible state follows the form.
     */
    @Override
    public void run() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(Fragment fragment, DialogInterface dialog) {

    }

    @Override
    public void onDismiss(Fragment fragment, DialogInterface dialog) {

    }

    @Override
    public void onCreate(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Fragment fragment) {

    }

    @Override
    public void onResume(Fragment fragment) {

    }

    @Override
    public void onPause(Fragment fragment) {

    }

    @Override
    public void onStop(Fragment fragment) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {

    }

    @Override
    public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
        return false;
    }
}
