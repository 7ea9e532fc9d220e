/*
 * Shows pop content as a centered dialog and forwards each lifecycle callback to a
 * PopFragmentProxy created in onCreate. On view creation it applies the animation named in the
 * arguments and sets the dialog background before handing the view to the proxy. It also
 * implements a key listener that reports back presses as handled.
 */
package com.vellelia.yeslibrary.ui.app.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.anim.PopAnim;

/**
 * 对话框样式的弹出Fragment
 */
public class PopDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Set in onCreate; later callbacks use it without a null check.
     */
    private PopFragmentProxy proxy;

    public PopDialogFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        Dialog dialog = getDialog();
        Bundle arguments = getArguments();
        // Missing arguments are tolerated here, and the animation is then skipped.
        if (arguments != null) {
            PopAnim.setPopAnim(arguments.getString(IPopFragmentProxy.EXTRA_POP_ANIM), dialog);
        }
        Window window = dialog.getWindow();
        // The background drawable is set only when the dialog has a window.
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
        }
        // The proxy runs after the animation and background are applied, so anything it changes on
        // the window afterwards overrides these defaults.
        this.proxy.onViewCreated(this, view, savedInstanceState);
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

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true only for the back key, marking it as consumed. This takes effect only where
        // this object is registered as the dialog's key listener.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
