/*
 * Hosts the form named by the "form_id" intent extra. onCreate and each onStart look the form up
 * in the application proxy and restart the app when it is missing. onCreate then applies the
 * form's window settings. onStart runs a login check whose success adds the form fragment and
 * whose failure finishes the activity. Key events go to the form owning the focused view, or else
 * to this form, and results of activities started via startWithCallback reach their callbacks by
 * request code.
 */
package com.vellelia.yeslibrary.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.FullscreenType;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.app.ActivityProgressImpl;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.util.AnimHelper;
import com.vellelia.yeslibrary.ui.util.TransitionAnimDef;

import java.lang.reflect.Field;

public class FormActivity extends AfterInitActivity {
    static {
        // Runs once when the class loads, so AppCompat can load vector drawables referenced from
        // resources in every form screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final String TAG = "FormActivity";

    /**
     * Receives the result of an activity launched by startWithCallback. Returning true drops it
     * from callbackMap; returning false keeps it registered, so a later result with the same
     * request code reaches it again.
     */
    public interface IFormActivityCallback {
        /**
         * @return true,成功时处理无误,返回true
         */
        boolean onResult(FormActivity context, int requestCode, int resultCode, Intent data);
    }

    /**
     * When non-null, replaces progressImpl as the indicator returned by getProgress.
     */
    private IActivityProgress customProgress;
    private ActivityProgressImpl progressImpl;
    private int formId;
    /**
     * Maps request code to pending callback; filled by startWithCallback, emptied only by
     * callbacks that return true.
     */
    private SparseArray<IFormActivityCallback> callbackMap;
    private Toolbar toolbar;
    private int formType;
    private DoubleClickTimer close;
    /**
     * Transition name from the intent; finish() applies its exit animations only when it is
     * non-empty.
     */
    private String animType;


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i(TAG, "onRestart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");
        setContentView(R.layout.activity_form);

        Intent intent = getIntent();
        formId = intent.getIntExtra("form_id", 0);
        formType = intent.getIntExtra("EXTRA_FORM_TYPE", AppInnerInterface.EXTRA_FORM_TYPE_START);
        animType = intent.getStringExtra("act_anim_type");
        LogUtils.i(TAG, "formId=" + formId);
        LogUtils.i(TAG, "formType=" + formType);

        // Built before the null-form check below, so onDestroy's getProgress().dismiss(true) has
        // an object even when onCreate returns early after restarting the app.
        callbackMap = new SparseArray<>();
        progressImpl = new ActivityProgressImpl(this);

        this.toolbar = (Toolbar) findViewById(R.id.form_toolbar);
        close = new DoubleClickTimer();

        setOverflowMenuVisible();
        setSupportActionBar(toolbar);
        final IForm form = getForm();
        // With no form registered under formId nothing can be shown, so the app is restarted and
        // the rest of setup is skipped.
        if (null == form) {
            AppProxyHelper.restartApp(this);
            return;
        }

        initForm(form);
    }

    private void initForm(@NonNull IForm form) {
        MetaForm metaForm = form.getMetaForm();
        // FULLSCREEN hides the status bar. IMMERSIVE on KitKat and later makes it translucent and
        // lets the layout draw beneath it. Any other value leaves the window unchanged.
        switch (metaForm.getFullscreenType()) {
            case FullscreenType.FULLSCREEN:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case FullscreenType.IMMERSIVE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    final Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                    final ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
                    // The content frame's first child is the root inflated by setContentView in
                    // onCreate, which runs before this method.
                    final View childView = contentView.getChildAt(0);

                    childView.setFitsSystemWindows(false);

                }
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String statusBarColor = metaForm.getStatusBarColor();
            // A colour is applied only on Lollipop and later, and only when parseColor returns a
            // value; a null result keeps the theme's colour.
            Integer color = ViewAttrsUtils.parseColor(statusBarColor);
            if (null != color) {
                final Window window = getWindow();
                // Without this flag the window does not draw the status bar background itself, and
                // setStatusBarColor shows no effect.
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
        // Looked up on every start rather than cached, so a form removed from the proxy while the
        // activity was stopped restarts the app instead of logging in with a stale object.
        final IForm form = getForm();
        if (null == form) {
            AppProxyHelper.restartApp(this);
            return;
        }

        login(form);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getProgress().dismiss(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes with no registered callback are ignored after the superclass call.
        IFormActivityCallback callback = callbackMap.get(requestCode);
        if (null != callback) {
            boolean success = callback.onResult(this, requestCode, resultCode, data);
            if (success) {
                callbackMap.remove(requestCode);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a form is found, its proxy decides the result and close() is not reached. Since
        // getCurrentFocusForm falls back to getForm, the switch below runs only when this
        // activity's own form is also gone.
        IForm form = getCurrentFocusForm();
        if (null != form) {
            return form.getAndroidProxy().getProxy().onKey(this, keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Registers the callback before launching so onActivityResult can find it; the returned code
     * identifies the pending request.
     */
    public int startWithCallback(Intent intent, IFormActivityCallback callback) {
        int requestCode = AppProxyHelper.generateRequestCode();
        callbackMap.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
        return requestCode;
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect when called right after finish(). The first
        // animation is for the activity being revealed, the second for this one leaving.
        if (!TextUtils.isEmpty(this.animType)) {
            TransitionAnimDef transitionAnimDef = AnimHelper.getTransitionAnimDef(animType);
            overridePendingTransition(transitionAnimDef.parentEndAnim, transitionAnimDef.endAnim);
        }
    }

    @Nullable
    public IForm getForm() {
        return DefaultApplication.getAppProxy(this).getForm(formId);
    }

    public IActivityProgress getProgress() {
        return null == customProgress ? progressImpl : customProgress;
    }

    /**
     * A custom indicator hides the built-in bar. Passing null makes getProgress return
     * progressImpl again and leaves the bar's visibility as it was.
     */
    public void setProgress(@Nullable IActivityProgress progress) {
        this.customProgress = progress;
        if (null != progress) {
            progressImpl.setBarVisible(false);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void close() {
        // Back is swallowed while a progress indicator shows. Start forms finish only on a second
        // press within three seconds, with a toast after the first; common and any other types
        // finish at once.
        if (getProgress().isShow()) {
            return;
        }
        switch (formType) {
            case AppInnerInterface.EXTRA_FORM_TYPE_START:
                if (close.close()) {
                    finish();
                } else {
                    Toast.makeText(this, com.vellelia.yeslibrary.R.string.message_double_click_back,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case AppInnerInterface.EXTRA_FORM_TYPE_COMMON:
                finish();
                break;
            default:
                finish();
        }
    }

    /**
     * The first close() sets clickAgain, schedules its reset after 3000 ms and returns false; any
     * call before the reset returns true. Example: presses at 0 s and 1.2 s give false, then true.
     * A press at 3.5 s after a single press at 0 s gives false again.
     */
    private class DoubleClickTimer {

        private volatile boolean clickAgain = false;

        private Handler timer = new Handler(Looper.getMainLooper());

        public boolean close() {
            if (clickAgain) {
                return true;
            } else {
                clickAgain = true;
                timer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickAgain = false;
                    }
                }, 3000);
                return false;
            }
        }
    }

    /**
     * Installs a decor-view touch listener that consumes every event and records the press and
     * latest move coordinates. It finishes when a release moved right of the press point with more
     * than 40 px of vertical travel.
     */
    private void gesturesFinish() {
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            float mPosX, mPosY, mCurPosX, mCurPosY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mCurPosX - mPosX > 0 && (Math.abs(mCurPosY - mPosY) > 40)) {
                            finish();
                        }
                        break;
                }
                return true;
            }
        });
    }

    private void setOverflowMenuVisible() {
        // Runs only on API 11 to 18. It clears ViewConfiguration's private sHasPermanentMenuKey by
        // reflection so the action bar shows an overflow button even on devices with a hardware
        // menu key. Any failure is logged and the default is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                ViewConfiguration config = ViewConfiguration.get(this);
                Field menuKeyField = config.getClass()
                        .getDeclaredField("sHasPermanentMenuKey");
                if (null != menuKeyField) {
                    menuKeyField.setAccessible(true);
                    menuKeyField.setBoolean(config, false);
                }
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
    }

    private void login(final IForm form) {

        // The success runnable adds the form fragment; the failure runnable tears down an unshown
        // form and finishes. The LoginCallback instance is not kept here.
        LoginCallback callback = new LoginCallback(this, form, new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = getSupportFragmentManager();
                String formKey = form.getKey();
                // The lookup by form key keeps a fragment that was restored, or added on an
                // earlier start or login result, from being added twice. commitNow makes the add
                // visible to the next lookup at once (onStart and the login result both run this).
                Fragment fragment = manager.findFragmentByTag(formKey);
                if (null == fragment) {
                    fragment = FormFragment.newInstance(formId);
                    manager.beginTransaction().add(R.id.form_fragment, fragment, formKey).commitNow();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = getSupportFragmentManager();
                String formKey = form.getKey();
                Fragment fragment = manager.findFragmentByTag(formKey);
                // The form is destroyed only when no fragment was added under its key; a form that
                // has a fragment is not destroyed here. The activity finishes either way.
                if (null == fragment) {
                    form.destroy();
                }

                finish();
            }
        });
    }

    @Nullable
    private IForm getFormByView(View view) {
        // Walks up from the view until one carries an Integer tag under R.id.form_id, then returns
        // the proxy's form for that id, which can be null. Reaching a parent that is not a
        // ViewGroup ends the walk with null.
        Object formIdObj = view.getTag(R.id.form_id);
        if (formIdObj instanceof Integer) {
            int formId = (int) formIdObj;
            return DefaultApplication.getAppProxy(this).getForm(formId);
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return getFormByView((ViewGroup) parent);
        }
        return null;
    }

    @Nullable
    private IForm getCurrentFocusForm() {
        // A view tagged with another form's id sends keys to that form. With no focus or no tagged
        // ancestor, this activity's form is used.
        View currentFocus = getCurrentFocus();

        IForm form = null != currentFocus ? getFormByView(currentFocus) : null;
        if (null == form) {
            form = getForm();
        }
        return form;
    }

    @Override
    protected boolean isOffLine() {
        IForm form = getForm();
        if (null != form) {
            return form.getMetaForm().isOffLine();
        }
        return super.isOffLine();
    }
}
