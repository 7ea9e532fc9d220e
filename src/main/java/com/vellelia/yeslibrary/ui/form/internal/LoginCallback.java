/*
 * Decides, as soon as it is constructed, whether the current form needs a login; if so it launches
 * the default or a custom login screen and registers itself as the result callback, and otherwise
 * it runs onSuccess immediately. When the login screen returns, the login state selects onSuccess
 * or onCancel, unless a different user than oldUserID logged in, in which case logout handling
 * runs instead.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.LangContextWrapper;
import com.vellelia.yeslibrary.app.ProxyHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

/**
 * 跳转登陆页面的回调
 */
public class LoginCallback implements IActivityCallback, FormActivity.IFormActivityCallback {

	@Nullable
	private final Runnable onSuccess;
	@Nullable
	private final Runnable onCancel;
	/**
	 * Set only by the fragment constructor that takes a user ID; when null, the user-switch check
	 * on return is skipped.
	 */
	@Nullable
	private final Long     oldUserID;

	public LoginCallback(@NonNull Fragment fragment, @NonNull IForm form, @Nullable Runnable onSuccess, @Nullable Runnable onCancel, long oldUserID) {
		// The same form serves both as origin and as the form whose authenticate flag is checked.
		this(ProxyHelper.getFormActivity(fragment), fragment, form, form, onSuccess, onCancel, oldUserID);
	}

	public LoginCallback(@NonNull FormActivity activity, @NonNull IForm form, @Nullable Runnable onSuccess, @Nullable Runnable onCancel) {
		this(activity, null, form, form, onSuccess, onCancel, null);
	}

	public LoginCallback(@NonNull Fragment fragment, @NonNull IForm form, @Nullable IForm checkAuthenticateForm, @Nullable Runnable onSuccess, @Nullable Runnable onCancel) {
		this(ProxyHelper.getFormActivity(fragment), fragment, form, checkAuthenticateForm, onSuccess, onCancel, null);
	}

	private LoginCallback(@NonNull FormActivity activity, @Nullable Fragment fragment, @NonNull IForm originForm, @Nullable IForm form, @Nullable Runnable onSuccess, @Nullable Runnable onCancel, @Nullable Long oldUserID) {
		this.onSuccess = onSuccess;
		this.onCancel = onCancel;
		this.oldUserID = oldUserID;

		IAppData appData = DefaultApplication.getAppProxy(activity).getAppData();

		// Login is needed only when the activity was started with EXTRA_AUTHENTICATE true and the
		// check form is null or marked authenticate in its metadata.
		boolean authenticate = activity.getIntent().getBooleanExtra("EXTRA_AUTHENTICATE", false)
				&& (form == null || form.getMetaForm().isAuthenticate());

		// If already logged in or in local mode, onSuccess runs synchronously inside the
		// constructor.
		if (authenticate && !appData.isLogin() && !originForm.getAppProxy().getAppData().isLocalMode()) {
			Intent intent;
			try {
				IMetaFactory metaFactory = appData.getMetaFactory();
				String loginKey = metaFactory.getSolution().getLoginForm(activity);

				// An empty login form key selects the built-in screen with language and keyboard
				// flags; otherwise the named form is created and its id is passed to the custom
				// login intent.
				if (TextUtils.isEmpty(loginKey)) {
					boolean allowMultiLang = MetaUtil.isEnableMultiLang(metaFactory) && !MetaUtil.isSysLanguage(appData.getMetaFactory());
					boolean disableKeyboard = MetaUtil.isDisableKeyboardByMobileDef(originForm);
					intent = AppInnerInterface.defaultLoginIntent(activity, allowMultiLang, disableKeyboard);
				} else {
					IForm formObject = DefaultApplication.getAppProxy(activity).newForm(loginKey, null, null);
					intent = AppInnerInterface.customLoginIntent(activity, formObject.getId());
				}
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
				DialogHelper.showError(activity, e);
				// On failure an error dialog is shown and neither callback will ever run.
				return;
			}

			// An activity host tracks the callback directly; a fragment host gets a request code
			// from the form's proxy for startActivityForResult.
			if (fragment == null) {
				activity.startWithCallback(intent, this);
			} else {
				int requestCode = originForm.getAndroidProxy().getProxy().addCallback(this);
				fragment.startActivityForResult(intent, requestCode);
			}
		} else {
			if (onSuccess != null) {
				onSuccess.run();
			}
		}
	}

	@Override
	public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
		FragmentActivity activity = fragment.getActivity();
		// The locale is restored before any callback builds UI.
		LangContextWrapper.setLocale(activity);

		return onResult(activity, fragment);
	}

	@Override
	public boolean onResult(FormActivity activity, int requestCode, int resultCode, Intent data) {
		LangContextWrapper.setLocale(activity);

		return onResult(activity, null);
	}

	/**
	 * Request and result codes are ignored; only the login state after return decides, and the
	 * result is always reported as handled.
	 */
	private boolean onResult(Activity activity, @Nullable Fragment fragment) {
		IAppProxy appProxy = DefaultApplication.getAppProxy(activity);
		if (appProxy.getAppData().isLogin()) {
			//重新登录为其他用户时，不执行后续动作
			if (oldUserID != null && appProxy.getAppData().getUserID() != oldUserID) {
				if (fragment != null) {
					// oldUserID不为null一般是来自于重新登录的调用
					AppProxyHelper.onLogoutActivityResult(fragment);
				} else {
					AppProxyHelper.onLogoutActivityResult(activity);
				}
				return true;
			}

			if (onSuccess != null) {
				onSuccess.run();
			}
		} else if (onCancel != null) {
			onCancel.run();
		}
		return true;
	}

}
