/*
 * Hosts pop content in a plain, non-dialog Fragment, creating a PopFragmentProxy in onCreate and
 * forwarding each lifecycle callback to it. Unlike the dialog hosts, it has no cancel or dismiss
 * callbacks. Instead it forwards options-menu creation and item selection, so the chosen content
 * handler can supply and react to menu items.
 */
package com.vellelia.yeslibrary.ui.app.pop;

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
 * 弹出的控件依赖于fragment
 */
public class PopFragment extends Fragment {

    /**
     * Set in onCreate; every later callback depends on it being present.
     */
    private PopFragmentProxy proxy;

    /**
     * All input comes from setArguments, so the public no-argument constructor is enough for the
     * framework to recreate this fragment.
     */
    public PopFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.proxy = new PopFragmentProxy();
        this.proxy.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.proxy.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base class runs first, then the proxy receives the same menu.
        super.onCreateOptionsMenu(menu, inflater);
        this.proxy.onCreateOptionsMenu(this, menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The proxy's return value alone decides whether the item counts as handled; the base
        // implementation is not consulted.
        return this.proxy.onOptionsItemSelected(this, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The proxy handles the result before the base class.
        this.proxy.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.proxy.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.proxy.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.proxy.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.proxy.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.proxy.onDestroy(this);
    }
}
