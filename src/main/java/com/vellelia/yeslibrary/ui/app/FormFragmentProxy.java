/*
 * Carries the lifecycle work shared by FormFragment and FormDialogFragment for one IForm; each
 * form hands out its own instance through its android proxy, so a recreated fragment reuses it.
 * The fragments forward their callbacks here. onCreate sets up the callback maps, window list and
 * back-press timer, and onCreateView wraps the form's view in a FrameLayout. bindForm attaches the
 * form to the current activity and fragment on start, unhide, activity result or refresh, and
 * unbindForm detaches it on stop or hide. Request codes from addCallback and
 * addPermissionsCallback map results back to callbacks, and onKey applies the form's back-key
 * handlers or the close rules.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.app.IDismissWindow;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.app.TimerTaskManager;
import com.vellelia.yeslibrary.common.def.KeyHandlerType;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandler;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandlerCollection;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.FingerprintManager;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;
import com.vellelia.yeslibrary.ui.form.opt.internal.ShowOpt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FormFragmentProxy {
  /**
   * Main-looper handler that runs permission callbacks on the UI thread after the current dispatch
   * returns.
   */
  private static final Handler HANDLER = new Handler(Looper.getMainLooper());

  private final IForm form;

  /**
   * Set only for non-dialog fragments; while null, onKey closes the form on the first back press.
   */
  private Integer formType;
  /**
   * Passed to the toolbar refresh in bindForm.
   */
  private boolean canBack;

  /**
   * Pop sizes are read from metadata once and cached; a null size means none is configured, so the
   * default layout stays.
   */
  private boolean initPopSize = false;
  private Integer popWidth;
  private Integer popHeight;

  /**
   * Activity-result callbacks by request code; an entry stays until its callback returns true.
   */
  private SparseArray<IActivityCallback> callbackMap;

  /**
   * Permission callbacks by request code; each is removed before it runs, so one registration
   * fires at most once.
   */
  private SparseArray<IPermissionsCallback> permissionsMap;

  /**
   * Popup windows tied to the form, newest first; onDestroy dismisses those still added.
   */
  private List<IDismissWindow> windows;

  private DoubleClickTimer close;

  private final TimerTaskManager timerTaskManager = new TimerTaskManager();

  public FormFragmentProxy(IForm form) {
    this.form = form;
  }

  /**
   * Replaces any existing arguments with a bundle holding only the form id.
   */
  static <F extends Fragment> F setArguments(F fragment, int formId) {
    Bundle args = new Bundle();
    args.putInt("form_id", formId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  static FormFragmentProxy getFragmentProxy(Fragment fragment) {
    FragmentActivity activity = fragment.getActivity();
    if (activity == null) {
      return null;
    }
    Bundle args = fragment.getArguments();
    if (args == null) {
      return null;
    }
    int formId = args.getInt("form_id");
    IForm form = DefaultApplication.getAppProxy(activity).getForm(formId);
    if (form == null) {
      return null;
    }
    return form.getAndroidProxy().getProxy();
  }

  /**
   * Focusable, including in touch mode, so the root itself can hold focus.
   */
  static FrameLayout newRootView(Context context) {
    FrameLayout frameLayout = new FrameLayout(context);
    getMatchParentView(frameLayout);
    frameLayout.setFocusable(true);
    frameLayout.setFocusableInTouchMode(true);
    return frameLayout;
  }

  void onCreate(Fragment fragment, Bundle savedInstanceState) {
    FormActivity formActivity = ProxyHelper.getFormActivity(fragment);
    Intent intent = formActivity.getIntent();
    // The two defaults differ. A missing extra gives canBack true, but for non-dialogs formType START,
    // which means double-back to close.
    canBack = intent.getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_COMMON) != AppInnerInterface.EXTRA_FORM_TYPE_START;

    // Created in each onCreate, so onCreate must run before addCallback, addPermissionsCallback,
    // registerWindow or onDestroy; a new fragment for the same form drops the callbacks and window
    // references kept for the earlier one.
    callbackMap = new SparseArray<>();
    permissionsMap = new SparseArray<>();
    windows = new ArrayList<>();

    close = new DoubleClickTimer();

    // Dialogs leave formType unchanged, so it stays null unless a non-dialog fragment set it
    // earlier.
    if (!(fragment instanceof DialogFragment)) {
      formType = fragment.getActivity().getIntent().getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_START);
    }
  }

  /**
   * Without this, onPrepareOptionsMenu is not called and the navigation-bar menu is not refreshed
   * from the form.
   */
  static void onCreate(Fragment fragment) {
    fragment.setHasOptionsMenu(true);
  }

  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = inflater.getContext();
    FrameLayout rootView = FormFragmentProxy.newRootView(context);
    // A failure in createView is shown as an error and the empty root is returned, so later steps
    // find no child 0 and skip loadMeta and bindView.
    try {
      View child = form.createView(context);
      if (child != null) {
        rootView.addView(getMatchParentView(child));
      }
    } catch (Exception e) {
      DialogHelper.showError(context, e);
    }
    return rootView;
  }

  void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {
    try {
      View v = AppProxyHelper.getFragmentRootView(view);
      // The form's view is child 0 of the root built in onCreateView.
      if (v instanceof FrameLayout) {
        FrameLayout frameLayout = (FrameLayout) v;
        View child = frameLayout.getChildAt(0);
        if (child != null) {
          form.loadMeta(child);
        }
      }
      // The timer task is registered even when no view was built; bindForm starts it and
      // unbindForm pauses it.
      timerTaskManager.regisetTask(form);
    } catch (Exception e) {
      DialogHelper.showError(fragment.getContext(), e);
    }
  }

  void onActivityCreated(Fragment fragment, Bundle savedInstanceState) {
  }

  void onStart(Fragment fragment) {
    // A hidden fragment is not bound here; onHiddenChanged binds it once it is shown.
    if (ViewAttrsUtils.isFragmentHidden(fragment)) {
      return;
    }
    bindForm(form, fragment);
  }

  void onHiddenChanged(Fragment fragment, boolean hidden) {
    if (hidden) {
      unbindForm(form, fragment);
    } else {
      bindForm(form, fragment);
    }
    // Nested fragments are told of the change too, so their forms bind or unbind with this one;
    // children that are already hidden are skipped.
    List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment groupFragment : fragments) {
        if (groupFragment != null && !groupFragment.isHidden()) {
          groupFragment.onHiddenChanged(hidden);
        }
      }
    }
  }

  void onResume(Fragment fragment) {
  }


  void onPause(Fragment fragment) {

  }

  void onStop(Fragment fragment) {
    // Undoes the bind made in onStart.
    unbindForm(form, fragment);
  }

  void onDestroy(Fragment fragment) {
    // Only windows still added are dismissed, but the whole list is cleared before the form is
    // destroyed.
    for (IDismissWindow window : windows) {
      if (window.isAdded()) {
        window.dismiss();
      }
    }
    windows.clear();
    form.destroy();
  }

  void onPrepareOptionsMenu(Fragment fragment, Menu menu) {
    FormActivity activity = ProxyHelper.getFormActivity(fragment);
    // Rebuilds the navigation-bar menu from the form each time the menu is prepared.
    NavigationBarHelper.refreshMenu(activity, form);
  }

  void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
    // A child dialog closed, so rebinding this form is all that is needed.
    if (requestCode == IActivityCallback.REQUEST_DIALOG_FRAGMENT_DISMISS) {
      bindForm(form, fragment);
      return;
    }
    // The callback runs after the rebind. Example: addCallback returns 7, the result for 7
    // arrives, the callback returns false, and the entry stays for the next result with 7.
    bindForm(form, fragment);
    IActivityCallback cb = callbackMap.get(requestCode);
    if (cb != null) {
      boolean finished = cb.onResult(form, fragment, requestCode, resultCode, data);
      if (finished) {
        callbackMap.remove(requestCode);
      }
    }
  }

  void dismiss(DialogFragment fragment) {
    // The dismissal goes straight to the target fragment's onActivityResult, not through the
    // activity, with RESULT_OK and no data.
    Fragment targetFragment = fragment.getTargetFragment();
    if (targetFragment != null) {
      targetFragment.onActivityResult(IActivityCallback.REQUEST_DIALOG_FRAGMENT_DISMISS, Activity.RESULT_OK, null);
    }
  }

  void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
    // Results for codes not registered here are ignored.
    final IPermissionsCallback callback = permissionsMap.get(requestCode);
    if (callback != null) {
      permissionsMap.remove(requestCode);
      // Posted rather than called, so the callback runs after the framework's permission dispatch
      // has returned.
      HANDLER.post(new Runnable() {
        @Override
        public void run() {
          callback.onRequestPermissionsResult(permissions, grantResults);
        }
      });
    }
  }

  /**
   * 添加回调请求，获取本次回调的requestCode
   *
   * @param callback 回调
   * @return requestCode
   */
  public int addCallback(IActivityCallback callback) {
    // onActivityResult finds the callback again by this code, so the request it belongs to must
    // use the same code.
    int requestCode = AppProxyHelper.generateRequestCode();
    callbackMap.put(requestCode, callback);
    return requestCode;
  }

  public int addPermissionsCallback(IPermissionsCallback callback) {
    // One-shot: onRequestPermissionsResult removes the entry before calling back, so a new request
    // needs a new registration.
    int requestCode = AppProxyHelper.generateRequestCode();
    permissionsMap.put(requestCode, callback);
    return requestCode;
  }

  void loadWidthHeight(ViewGroup.LayoutParams params) {
    // Only configured sizes override the params; the others keep the MATCH_PARENT set by
    // newRootView.
    initPopSize(form);
    if (popWidth != null) {
      params.width = popWidth;
    }
    if (popHeight != null) {
      params.height = popHeight;
    }
  }

  void refreshDialog(Dialog dialog) {
    initPopSize(form);
    // Unset sizes fall back to WRAP_CONTENT; for example, a configured width with no height gives
    // a window of that width that wraps its content vertically.
    final int width = popWidth == null ? WindowManager.LayoutParams.WRAP_CONTENT : popWidth;
    final int height = popHeight == null ? WindowManager.LayoutParams.WRAP_CONTENT : popHeight;

    Window window = dialog.getWindow();
    if (window != null) {
      window.setLayout(width, height);
    }
    dialog.setTitle(form.getCaption());
  }

  /**
   * The first close() arms clickAgain, schedules its reset after 3000 ms and returns false; a call
   * before the reset returns true. Example: presses at 0 s and 2 s close the form, while presses
   * at 0 s and 4 s each return false.
   */
  private class DoubleClickTimer {
    private volatile boolean clickAgain = false;
    private Handler timer = new Handler(Looper.getMainLooper());

    /**
     * @return 返回值为是否需要关闭表单
     */
    public boolean close() {
      if (clickAgain) {
        return true;
      } else {
        clickAgain = true;
        // 三秒之内再次点击才关闭
        timer.postDelayed(new Runnable() {
          @Override
          public void run() {
            clickAgain = false;
          }
        }, 3000);
      }
      return false;
    }
  }

  public boolean onKey(Context context, int keyCode, KeyEvent event) {
    // Only key-down events count, so each press is acted on once; key-up returns false.
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }
    IActivityProgress progress = form.getAndroidProxy().getProgress();
    // While the form's progress indicator is showing, keys are not consumed and no handler or
    // close runs.
    if (progress != null && progress.isShow()) {
      return false;
    }
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      MetaKeyHandlerCollection keyHandlerCollection = form.getMetaForm().getKeyHandlerCollection();
      boolean handled = false;
      if (keyHandlerCollection != null) {
        // Each BACK-type handler gets its own chain entry, posted even when its script was not
        // added; any added script marks the press as handled and skips the close rules.
        for (MetaKeyHandler keyHandler : keyHandlerCollection) {
          if (keyHandler.getType() == KeyHandlerType.BACK) {
            ChainTaskQueueEntry taskQueueEntry = ChainTaskQueueEntry.newInstance(form.getView());
            taskQueueEntry.setForm(form);
            boolean add = taskQueueEntry.addBaseScript(keyHandler, null, null);
            if (add) {
              handled = true;
            }
            taskQueueEntry.post();
          }
        }
      }
      if (!handled) {
        // Start forms need two back presses within 3 s; all other forms close at once.
        if (formType != null && formType == AppInnerInterface.EXTRA_FORM_TYPE_START) {
          // 双击关闭表单
          if (close.close()) {
            form.fireClose();
          } else {
            Toast.makeText(context, R.string.message_double_click_back, Toast.LENGTH_SHORT).show();
          }
        } else {
          form.fireClose();
        }
      }
      // Back is consumed on every path from here, so the host does not act on it again.
      return true;
    } else {
      // Keys other than back are left to the host.
      return false;
    }
  }

  public void registerWindow(String key, IDismissWindow window) {
    // Dismisses and removes any window already registered under this key, so registering a key
    // replaces its earlier window.
    dismissWindow(key);
    this.windows.add(0, window);
  }

  public void unregisterWindow(String key) {
    // Removes the first window with this key without dismissing it; an unknown key does nothing.
    for (Iterator<IDismissWindow> iterator = windows.iterator();
         iterator.hasNext(); ) {
      IDismissWindow window = iterator.next();
      if (window.getKey().equals(key)) {
        // 筛选符合条件的window，移除
        iterator.remove();
        break;
      }
    }
  }

  /**
   * Unlike unregisterWindow, the matching window is dismissed before removal; only the first match
   * is handled.
   */
  public void dismissWindow(String key) {
    for (Iterator<IDismissWindow> iterator = windows.iterator();
         iterator.hasNext(); ) {
      IDismissWindow window = iterator.next();
      if (window.getKey().equals(key)) {
        // 筛选符合条件的window，移除
        window.dismiss();
        iterator.remove();
        break;
      }
    }
  }

  public void dismissAllWindows() {
    // Dismisses every tracked window, whether added or not, unlike onDestroy, and leaves the list
    // empty.
    for (Iterator<IDismissWindow> iterator = windows.iterator();
         iterator.hasNext(); ) {
      IDismissWindow window = iterator.next();
      window.dismiss();
      iterator.remove();
    }
  }

  public List<IDismissWindow> getWindows() {
    // The live list is returned, so changes made by callers change what this proxy dismisses.
    return windows;
  }

  private void initPopSize(IForm form) {
    // Sizes are read from the form's MetaBody on the first call only; later metadata changes are
    // not picked up by this proxy.
    if (initPopSize) {
      return;
    }
    MetaBody metaBody = form.getMetaForm().getMetaBody();
    popWidth = ViewAttrsUtils.getSize(metaBody.getPopWidth());
    popHeight = ViewAttrsUtils.getSize(metaBody.getPopHeight());
    initPopSize = true;
  }

  private static View getMatchParentView(View view) {
    // Existing params are reused so their subclass is kept, and setLayoutParams is called again so
    // the view picks up the change.
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
    view.setLayoutParams(layoutParams);
    return view;
  }

  public void refreshForm(boolean repeatOnLoad) {
    // Acts only when the form is bound to a fragment, and rebinds through that same fragment.
    Fragment bindFragment = this.form.getAndroidProxy().getFragment();
    if (bindFragment != null) {
      if (repeatOnLoad) {
        this.form.needRepeatDoOnLoad();
      }
      this.bindForm(this.form, bindFragment);
    }
  }

  private void bindForm(IForm form, Fragment fragment) {
    FormActivity activity = ProxyHelper.getFormActivity(fragment);
    IAndroidProxy androidProxy = form.getAndroidProxy();
    // For non-dialog fragments the toolbar is refreshed on every call, even when the binding below
    // is unchanged.
    if (!(fragment instanceof DialogFragment)) {
      NavigationBarHelper.refreshToolBar(ProxyHelper.getFormActivity(fragment), form, canBack);
    }
    // If the form is already bound to this fragment and activity, the load, show and start steps
    // below are skipped, so repeating a bind does not rerun them.
    if (fragment == androidProxy.getFragment() && activity == androidProxy.getActivity()) {
      return;
    }
    // Activity and fragment are bound before bindView and doOnLoad run.
    androidProxy.bindActivity(activity);
    androidProxy.bindFragment(fragment);
    View v = AppProxyHelper.getFragmentRootView(fragment.getView());
    if (v instanceof FrameLayout) {
      FrameLayout frameLayout = (FrameLayout) v;
      View child = frameLayout.getChildAt(0);
      if (child != null) {
        form.bindView(child);
      }
    }
    // A failure in loading, show handling or the show event is reported as an error, and the view
    // refresh, timer and fingerprint steps still run.
    try {
      form.doOnLoad();
      ShowOpt showOpt = new ShowOpt(form);
      showOpt.doOpt();
      form.getAppProxy().getAppData().getAppEventManager().onFormShow(form);
    } catch (Exception e) {
      DialogHelper.showError(fragment.getActivity(), e);
    }
    form.refreshView();
    TimerTaskManager.TimerTask timerTask = timerTaskManager.getTimerTask();
    if (timerTask != null) {
      timerTask.go();
    }
    FingerprintManager fingerprintManager = form.getFingerprintManager();
    if (fingerprintManager != null) {
      fingerprintManager.startListening(activity);
    }
  }

  private void unbindForm(IForm form, Fragment fragment) {
    // Undoes bindForm for stop and hide: clears the toolbar and bindings, then pauses the timer
    // and sounds, cancels vibration, stops fingerprint listening and releases audio.
    if (!(fragment instanceof DialogFragment)) {
      NavigationBarHelper.unbindToolbar(ProxyHelper.getFormActivity(fragment), form);
    }
    form.unBindView();
    form.getAndroidProxy().unbindActivity();
    form.getAndroidProxy().unbindFragment();
    TimerTaskManager.TimerTask timerTask = timerTaskManager.getTimerTask();
    if (timerTask != null) {
      timerTask.pause();
    }
    form.getAppProxy().getResourceManager().getSoundPoolManager().pause();

    // Needs the fragment's activity, so this must run while the fragment is attached.
    Vibrator vibrator = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    if (null != vibrator && vibrator.hasVibrator()) {
      vibrator.cancel();
    }

    FingerprintManager fingerprintManager = form.getFingerprintManager();
    if (fingerprintManager != null) {
      fingerprintManager.stopListening();
    }
    form.getAppProxy().getResourceManager().getAudioManager().release();
  }
}
