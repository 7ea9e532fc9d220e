/*
 * Shows a form as a dialog by forwarding each lifecycle callback to the FormFragmentProxy owned by
 * the form, found through the form id stored in the fragment arguments. newInstance stores that id
 * and makes the dialog non-cancelable and title-less. getProxy then resolves and caches the proxy
 * once an activity is attached. While the proxy cannot be resolved, each callback does only the
 * framework work, the view is an empty focusable FrameLayout and the back key simply dismisses.
 * Beyond what FormFragment does, it sizes the dialog window from the form's pop size, handles keys
 * through onKey and reports its dismissal to its target fragment.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;

public class FormDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
  /**
   * Cached proxy; stays null until getProxy can find the activity, arguments and form, and is not
   * looked up again once set.
   */
  @Nullable
  private FormFragmentProxy proxy = null;

  public static FormDialogFragment newInstance(int formId) {
    FormDialogFragment fragment = FormFragmentProxy.setArguments(new FormDialogFragment(), formId);
    // Non-cancelable, so neither back nor an outside touch cancels the dialog by itself; back is
    // left to onKey.
    fragment.setCancelable(false);
    fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    return fragment;
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Resolves the proxy as early as possible, since getActivity is non-null from here on.
    getProxy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // The proxy's onCreate creates the callback maps, window list and back-press timer that its
      // later callbacks use.
      proxy.onCreate(this, savedInstanceState);
    }
    FormFragmentProxy.onCreate(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FormFragmentProxy proxy = getProxy();
    View view;
    if (proxy != null) {
      view = proxy.onCreateView(inflater, container, savedInstanceState);
      // The root from newRootView already has MATCH_PARENT params; only a configured pop width or
      // height overrides them.
      proxy.loadWidthHeight(view.getLayoutParams());
    } else {
      FrameLayout rootView = FormFragmentProxy.newRootView(inflater.getContext());
      view = rootView;
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onViewCreated(this, view, savedInstanceState);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onStart(this);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onActivityCreated(this, savedInstanceState);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onResume(this);

      // Reapplies the pop size to the dialog window on every resume, using WRAP_CONTENT for any
      // size not configured.
      proxy.refreshDialog(getDialog());
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onHiddenChanged(this, hidden);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onPause(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onStop(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onDestroy(this);
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onPrepareOptionsMenu(this, menu);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Requested before the dialog's content is set, as requestWindowFeature requires.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawableResource(R.drawable.pop_dialog_bg);
    }
    // Routes the dialog's key events to onKey below.
    dialog.setOnKeyListener(this);
    return dialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onActivityResult(this, requestCode, resultCode, data);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // Lets the proxy tell the target fragment, if any, that this dialog closed, so it can rebind
      // its own form.
      proxy.dismiss(this);
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // With a proxy the result is the proxy's decision; without one only the back key is
      // consumed, by dismissing the dialog.
      return proxy.onKey(getContext(), keyCode, event);
    } else {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        dismiss();
        return true;
      }
    }
    return false;
  }

  @Nullable
  private FormFragmentProxy getProxy() {
    // The lookup is retried on each call while it returns null, so callbacks made before
    // attachment simply skip the proxy.
    if (proxy == null) {
      proxy = FormFragmentProxy.getFragmentProxy(this);
    }
    return proxy;
  }
}
