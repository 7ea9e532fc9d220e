/*
 * Hosts a form inside an ordinary support Fragment by forwarding each lifecycle callback to the
 * FormFragmentProxy owned by the form whose id newInstance stored in the arguments. getProxy finds
 * the proxy lazily and caches it. Until the activity, arguments and form can all be found,
 * callbacks do only the framework work and the view is an empty focusable FrameLayout. Unlike
 * FormDialogFragment it does no window sizing, key handling or dismissal reporting, so back
 * presses and layout are left to the hosting activity.
 */
package com.vellelia.yeslibrary.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FormFragment extends Fragment {
  @Nullable
  private FormFragmentProxy proxy;

  public static FormFragment newInstance(int formId) {
    // The fragment carries only the form id; the form itself is looked up through the application
    // when the proxy is resolved.
    return FormFragmentProxy.setArguments(new FormFragment(), formId);
  }

  public FormFragment() {
    proxy = null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Resolves the proxy once the activity is attached, so later callbacks find it cached.
    getProxy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // Must precede the other proxy calls: it creates the maps and lists they use and reads the
      // form type from the activity intent.
      proxy.onCreate(this, savedInstanceState);
    }
    // Turns on the options menu even without a proxy, so onPrepareOptionsMenu keeps being called.
    FormFragmentProxy.onCreate(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FormFragmentProxy proxy = getProxy();
    View view;
    if (proxy != null) {
      // The root holds the form's view as child 0, which the proxy later finds for loadMeta and
      // bindView.
      view = proxy.onCreateView(inflater, container, savedInstanceState);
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
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onActivityCreated(this, savedInstanceState);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // The proxy binds the form here unless the fragment is hidden.
      proxy.onStart(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onResume(this);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // Hiding unbinds the form and showing binds it again; the proxy also passes the change on to
      // visible child fragments.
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
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      proxy.onActivityResult(this, requestCode, resultCode, data);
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

  @Override
  public void onStop() {
    super.onStop();
    FormFragmentProxy proxy = getProxy();
    if (proxy != null) {
      // Unbinds the form, pausing its timer and sounds and stopping its listeners until the next
      // bind.
      proxy.onStop(this);
    }
  }

  @Nullable
  private FormFragmentProxy getProxy() {
    if (proxy == null) {
      // Returns null while the lookup fails, and the lookup is retried on the next call.
      proxy = FormFragmentProxy.getFragmentProxy(this);
    }
    return proxy;
  }
}
