package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.pm.PackageInfoCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.common.MetaResourceInfo;
import com.vellelia.yeslibrary.ui.app.FormDialogFragment;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.util.AnimHelper;
import com.vellelia.yeslibrary.ui.util.TransitionAnimDef;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-level helpers: the solution and resource folders, images from the Resource folder, ids and
 * request codes, opening a new form, and leaving forms after a logout or a BackTo.
 */
public final class AppProxyHelper {
	private static final String SOLUTION_FOLDER = "solution";
	/**
	 * FragmentActivity accepts request codes in the lower 16 bits only.
	 */
	private static final int MAX_REQUEST_CODE = 0xFFFF;
	private static final AtomicInteger requestCode = new AtomicInteger();

	private AppProxyHelper() {
	}

	/**
	 * Where the solution's metadata lives: unpacked from the assets and synced with the server.
	 */
	public static File getSolutionPath(Context context) {
		return new File(context.getFilesDir(), SOLUTION_FOLDER);
	}

	public static File getResourcePath(Context context) {
		return new File(getSolutionPath(context), MetaResourceInfo.RESOURCE_FOLD);
	}

	public static File getResourceFile(Context context, String name) {
		return new File(getResourcePath(context), name);
	}

	public static String getResourceFilePath(Context context, String name) {
		return getResourceFile(context, name).getPath();
	}

	/**
	 * An image of the Resource folder; null for an empty name or a file that can't be decoded.
	 */
	@Nullable
	public static Bitmap getBitmap(IAppProxy appProxy, @Nullable String name) {
		if (TextUtils.isEmpty(name)) {
			return null;
		}
		return appProxy.getResourceManager().getBitmap(getResourceFile(appProxy.getContext(), name));
	}

	@Nullable
	public static BitmapDrawable getBitmapDrawable(IAppProxy appProxy, @Nullable String name) {
		Bitmap bitmap = getBitmap(appProxy, name);
		return bitmap == null ? null : new BitmapDrawable(appProxy.getResources(), bitmap);
	}

	@Nullable
	public static Drawable getDrawable(IAppProxy appProxy, @Nullable String name) {
		return getBitmapDrawable(appProxy, name);
	}

	/**
	 * A view id (and form id) unique in this process.
	 */
	public static int generateId() {
		return View.generateViewId();
	}

	public static int generateRequestCode() {
		return requestCode.getAndIncrement() % MAX_REQUEST_CODE + 1;
	}

	/**
	 * 0 when the package can't be read.
	 */
	public static long getVersionCode(Context context) {
		try {
			return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.printStackTrace(e);
			return 0;
		}
	}

	/**
	 * The authority of the manifest's FileProvider.
	 */
	public static String getFileProviderAuthority(Context context) {
		return context.getPackageName() + ".fileprovider";
	}

	/**
	 * Sets, stores and applies the locale ("en-US") that the app shows.
	 */
	public static void setLocale(IAppProxy appProxy, String locale) {
		IAppData appData = appProxy.getAppData();
		appData.setLocale(locale);
		appData.saveLocale(locale);
		LangContextWrapper.setLocale(appProxy.getContext());
	}

	/**
	 * The form that the activity shows; null when it is no FormActivity.
	 */
	@Nullable
	public static IForm getForm(Activity activity) {
		return activity instanceof FormActivity ? ((FormActivity) activity).getForm() : null;
	}

	/**
	 * The view that the fragment's onCreateView returned. Older support libraries wrapped it in a
	 * NoSaveStateFrameLayout.
	 */
	@Nullable
	public static View getFragmentRootView(@Nullable View view) {
		if (view instanceof ViewGroup && view.getClass().getName().equals("android.support.v4.app.NoSaveStateFrameLayout")) {
			return ((ViewGroup) view).getChildAt(0);
		}
		return view;
	}

	/**
	 * Starts the app again from its launcher, in a new task.
	 */
	public static void restartApp(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * After a logout the forms of the old session close: the start form restarts the app (which
	 * asks for the login again); any other activity returns RESULT_LOGIN_OUT to the form that
	 * opened it, which passes it on.
	 */
	public static void onLogoutActivityResult(Activity activity) {
		if (activity.getIntent().getIntExtra(AppInnerInterface.EXTRA_FORM_TYPE, AppInnerInterface.EXTRA_FORM_TYPE_COMMON)
				== AppInnerInterface.EXTRA_FORM_TYPE_START) {
			restartApp(activity);
		} else {
			activity.setResult(AppInnerInterface.RESULT_LOGIN_OUT);
			activity.finish();
		}
	}

	public static void onLogoutActivityResult(Fragment fragment) {
		Activity activity = fragment.getActivity();
		if (activity != null) {
			onLogoutActivityResult(activity);
		}
	}

	/**
	 * Closes forms until the one with the key shows: this activity returns RESULT_BACK_TO with the
	 * key to the form that opened it.
	 */
	public static void onBackToActivityResult(IForm form, Fragment fragment, String backToFormKey) {
		Activity activity = fragment.getActivity();
		if (activity == null || form.getKey().equals(backToFormKey)) {
			return;
		}
		activity.setResult(AppInnerInterface.RESULT_BACK_TO, new Intent().putExtra(AppInnerInterface.EXTRA_FORM_KEY, backToFormKey));
		activity.finish();
	}

	/**
	 * Shows a form that the form opened. MODAL shows it in a dialog. Otherwise a form created in a
	 * container goes into that container, and any other form opens in a new FormActivity; SELF then
	 * closes the opening form's activity.
	 */
	public static void showNewForm(IForm form, IForm newForm, int target) {
		if (target == FormTarget.MODAL) {
			showModal(form, newForm);
			return;
		}
		IContainer container = newForm.getContainer();
		if (container != null) {
			container.add(newForm);
			return;
		}
		IAndroidProxy androidProxy = form.getAndroidProxy();
		Fragment fragment = androidProxy.getFragment();
		Activity activity = androidProxy.getActivity();
		Context context = activity != null ? activity : form.getAppProxy().getContext();
		Intent intent = AppInnerInterface.formIntent(context, newForm.getId());
		String animType = newForm.getMetaForm().getAnimationType();
		intent.putExtra(AppInnerInterface.EXTRA_ANIM, animType);
		if (fragment != null && target != FormTarget.SELF) {
			fragment.startActivityForResult(intent, androidProxy.addCallback(new NewFormCallback()));
		} else if (activity != null) {
			activity.startActivity(intent);
		} else {
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		if (activity != null) {
			TransitionAnimDef anim = AnimHelper.getTransitionAnimDef(animType);
			activity.overridePendingTransition(anim.startAnim, anim.parentStartAnim);
			if (target == FormTarget.SELF) {
				activity.finish();
			}
		}
	}

	private static void showModal(IForm form, IForm newForm) {
		FormDialogFragment dialog = FormDialogFragment.newInstance(newForm.getId());
		Fragment fragment = form.getAndroidProxy().getFragment();
		if (fragment != null) {
			// The opening form is bound again when the dialog is dismissed.
			dialog.setTargetFragment(fragment, IActivityCallback.REQUEST_DIALOG_FRAGMENT_DISMISS);
			dialog.show(fragment.getFragmentManager(), newForm.getTag());
		} else {
			FormActivity activity = form.getAndroidProxy().getActivity();
			if (activity != null) {
				dialog.show(activity.getSupportFragmentManager(), newForm.getTag());
			}
		}
	}

	/**
	 * Passes RESULT_LOGIN_OUT and RESULT_BACK_TO on from a form's activity to the form that opened it.
	 */
	private static class NewFormCallback implements IActivityCallback {
		@Override
		public boolean onResult(IForm form, Fragment fragment, int requestCode, int resultCode, Intent data) {
			if (resultCode == AppInnerInterface.RESULT_LOGIN_OUT) {
				onLogoutActivityResult(fragment);
			} else if (resultCode == AppInnerInterface.RESULT_BACK_TO && data != null) {
				onBackToActivityResult(form, fragment, data.getStringExtra(AppInnerInterface.EXTRA_FORM_KEY));
			}
			return true;
		}
	}
}
