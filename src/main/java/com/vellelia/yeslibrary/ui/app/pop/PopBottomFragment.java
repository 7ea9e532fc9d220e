/*
 * Shows pop content as a bottom sheet by forwarding every lifecycle callback to a PopFragmentProxy
 * created in onCreate. That proxy builds the content for the type code in the arguments, so this
 * host contributes only the sheet container and the entry animation. The proxy must exist before
 * any other callback runs, so onCreate creates it first.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.ui.anim.PopAnim;

/**
 * 从底部弹出的Fragment
 */
public class PopBottomFragment extends BottomSheetDialogFragment {

    /**
     * Created in onCreate; every later callback dereferences it, so all of them rely on onCreate
     * having run first.
     */
    private PopFragmentProxy proxy;

    /**
     * All input arrives through setArguments, so the public no-argument constructor is all the
     * framework needs to recreate this fragment.
     */
    public PopBottomFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before the superclass returns control to later lifecycle steps, since
        // onCreateView immediately uses the proxy.
        this.proxy = new PopFragmentProxy();
        this.proxy.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.proxy.onCreateView(this, inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.proxy.onViewCreated(this, view, savedInstanceState);
        // Applies the animation named by EXTRA_POP_ANIM to the dialog; arguments are required
        // here, and showDialogFragment always sets them before showing.
        PopAnim.setPopAnim(getArguments().getString(IPopFragmentProxy.EXTRA_POP_ANIM), getDialog());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.proxy.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        this.proxy.onCancel(this, dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The proxy handles the result before the base class does.
        this.proxy.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.proxy.onDismiss(this, dialog);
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
