/*
 * Drives a PopView through the lifecycle of the fragment that hosts it. onCreate finds the
 * component from the form id and key in the fragment arguments, and registers this proxy as a
 * window of the form under that key. onDismiss unregisters it and runs the close script. The view
 * is built inside a FrameLayout wrapper. Its first child is the popup view that later callbacks
 * load meta into, bind on start, size on resume and unbind on stop. The IDismissWindow methods let
 * the form close or query the popup through the stored fragment.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class PopViewFgmProxy implements IPopFragmentProxy, IDismissWindow {

    /**
     * Set in onCreate and used by every later callback. It stays null when the arguments or the
     * form cannot be found.
     */
    private PopView comp;
    private Fragment fgm;


    /**
     * These keys must match the ones read back in onCreate.
     */
    static Bundle newBundle(int formId, String key, String popAnim) {
        Bundle args = new Bundle();
        args.putInt("form_id", formId);
        args.putString("comp_key", key);

        args.putString("PopAnim", popAnim);
        return args;
    }

    @Override
    public void onCreate(Fragment fgm, @Nullable Bundle savedInstanceState) {
        this.fgm = fgm;

        FormActivity activity = ProxyHelper.getFormActivity(fgm);
        Bundle args = fgm.getArguments();
        if (args == null) {
            return;
        }

        // 计算 comp
        int formId = args.getInt("form_id");
        // Looks up the live form by id through the application proxy. With no form, no component
        // is set.
        IForm form = DefaultApplication.getAppProxy(activity).getForm(formId);
        if (form == null) {
            return;
        }

        String key = args.getString("comp_key");
        // The cast requires the key to name a PopView head component.
        PopView comp = (PopView) form.getIDLookup().getHeadComponent(key);
        this.comp = comp;

        // Registering under the component key lets the form reach this window. onDismiss removes
        // the registration.
        form.getAndroidProxy().getProxy().registerWindow(key, this);
    }

    @Override
    public View onCreateView(Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();

        // 外面包一层layout
        FrameLayout frameLayout = new FrameLayout(context);

        // create impl
        // A creation failure is shown as an error, and the empty frame is still returned.
        try {
            View view = comp.createView(context);
            if (view != null) {
                frameLayout.addView(view);
            }
        } catch (Exception e) {
            DialogHelper.showError(context, e);
        }

        return frameLayout;
    }

    @Override
    public void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {
        // Every later callback takes child 0 of the FrameLayout wrapper as the popup view. If the
        // root is not a FrameLayout, no meta is loaded.
        View rootView = AppProxyHelper.getFragmentRootView(view);
        if (!(rootView instanceof FrameLayout)) {
            return;
        }

        View popView = ((FrameLayout) rootView).getChildAt(0);
        try {
            comp.loadMeta(popView);
        } catch (Exception e) {
            DialogHelper.showError(view.getContext(), e);
        }
    }

    @Override
    public void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Fragment fgm) {
        // Binds on every start, which matches the unbind in onStop. It then runs the post-show
        // script and refreshes the component.
        View rootView = AppProxyHelper.getFragmentRootView(fgm.getView());
        if (rootView instanceof FrameLayout) {
            View popView = ((FrameLayout) rootView).getChildAt(0);
            this.comp.bindView(popView);
        }

        PopView comp = this.comp;
        ChainTaskHelper.evalBaseScript(comp, comp.getMetaComp().getOnPostShow(), null, null);

        comp.refreshImpl();
    }

    @Override
    public void onResume(Fragment fgm) {
        // Sizing applies only to a DialogFragment that is not hidden.
        if (!fgm.isHidden() && fgm instanceof DialogFragment) {
            Dialog dialog = ((DialogFragment) fgm).getDialog();
            Window window = dialog.getWindow();
            View popView = AppProxyHelper.getFragmentRootView(fgm.getView());
            if (!(popView instanceof FrameLayout)) {
                return;
            }
            popView = ((FrameLayout) popView).getChildAt(0);

            if (window != null && popView != null) {
                int containerWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                // A bottom sheet window spans the full width, while other dialogs wrap their
                // content.
                boolean isBottomSheet = fgm instanceof BottomSheetDialogFragment;
                if (isBottomSheet) {
                    containerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                ViewGroup.LayoutParams lp = popView.getLayoutParams();
                // Only a negative width (MATCH_PARENT or WRAP_CONTENT) is replaced, by the root
                // meta's width, and an explicit pixel width stays. With no meta size, bottom
                // sheets take MATCH_PARENT and others take WRAP_CONTENT.
                if (lp.width < 0) {
                    Integer size = ViewAttrsUtils.getSize(comp.getMetaComp().getRoot().getWidth());
                    if (size == null) {
                        if (isBottomSheet) {
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        lp.width = size;
                    }
                }
                // Height follows the same rule, but it falls back to WRAP_CONTENT for every kind
                // of dialog.
                if (lp.height < 0) {
                    Integer size = ViewAttrsUtils.getSize(comp.getMetaComp().getRoot().getHeight());
                    if (size == null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        lp.height = size;
                    }
                }
                popView.setLayoutParams(lp);

                int containerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The window height always wraps the content, whatever size the popup view was
                // given.
                window.setLayout(containerWidth, containerHeight);
            }
        }
    }

    @Override
    public void onPause(Fragment fgm) {
    }

    @Override
    public void onStop(Fragment fgm) {
        // Releases the binding made in onStart.
        this.comp.unBindImpl();
    }

    @Override
    public void onDestroy(Fragment fgm) {
    }

    @Override
    public void onDismiss(Fragment fgm, DialogInterface dialog) {
        // Undoes the registration from onCreate, then runs the close script.
        comp.getForm().getAndroidProxy().getProxy().unregisterWindow(comp.getKey());
        ChainTaskHelper.evalBaseScript(comp, comp.getMetaComp().getOnClose(), null, null);
    }

    @Override
    public void onCancel(Fragment fgm, DialogInterface dialog) {
    }

    @Override
    public void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(Fragment fgm, MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // ==================================================================
    // impl IDismissWindow
    // ==================================================================


    @Override
    public void dismiss() {
        // A dialog fragment is dismissed. Any other fragment finishes its activity, if it is
        // attached to one.
        Fragment fgm = this.fgm;
        if (fgm instanceof DialogFragment) {
            ((DialogFragment) fgm).dismiss();
        } else {
            Activity activity = fgm.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean isShow() {
        // Shown means not hidden. Whether the fragment is added is reported separately by isAdded.
        return !fgm.isHidden();
    }

    @Override
    public View getView() {
        return fgm.getView();
    }

    @Override
    public String getKey() {
        return comp.getKey();
    }

    @Override
    public View getCurrentFocus() {
        // Only a dialog fragment with a live dialog reports a focused view. Otherwise the result
        // is null.
        Fragment fragment = fgm;
        if (!(fragment instanceof DialogFragment)) {
            return null;
        }

        Dialog dialog = ((DialogFragment) fragment).getDialog();
        if (dialog == null) {
            return null;
        }

        return dialog.getCurrentFocus();
    }

    @Override
    public boolean isAdded() {
        return fgm.isAdded();
    }

}
