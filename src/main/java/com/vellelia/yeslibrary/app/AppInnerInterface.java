/*
 * Builds the Intents the library uses to open form and login screens and to command the core
 * service, and wires up the local broadcast that reports initialisation results. Each service
 * command targets YigoCoreService and carries an EXTRA_INIT_CODE that selects the action: either
 * an AppInterface code or INIT_SYNC. Results come back as ACTION_INIT_RECEIVER broadcasts, sent
 * here by catchInitErrorIntent. They reach whatever receiver registerInitReceiver registered
 * through the app proxy's local broadcast manager. The extra keys are the contract that the
 * receiving activities and service read.
 */
package com.vellelia.yeslibrary.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.coreservice.YigoCoreService;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.app.DefaultLoginActivity;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

public class AppInnerInterface {
	public static final String EXTRA_FORM_KEY = "form_key";
	public static final String EXTRA_FORM_ID = "form_id";
	public static final String EXTRA_IS_ENABLE_MULTI_LANG = "isEnableMultiLang";
	public static final String EXTRA_URL = "URL";
	public static final String EXTRA_NET_TIMEOUT = "NetTimeOut";
	public static final String IS_LOCAL_MODE = "isLocalMode";
	public static final String IS_DISABLE_KEYBOARD = "isDisableKeyboard";
	public static final String ACTION_AFTER_LOGIN = "com.vellelia.yeslibrary.intent.action.AFTER_LOGIN";
	private static final String ACTION_INIT_RECEIVER = "com.vellelia.yeslibrary.intent.action.APP_INIT_SERVICE_RECEIVER";
	public static final int DEFAULT_NET_TIMEOUT = 30;

	/**
	 * Sits outside the -1 to 4 range of the AppInterface init codes, so the service can tell a
	 * sync request apart.
	 */
	public static final int INIT_SYNC = 100;

	public static Intent formIntent(Context context, int formId) {
		Intent intent = new Intent(context, FormActivity.class);
		intent.putExtra(EXTRA_FORM_ID, formId);
		// Ordinary forms open with authentication on and the common form type; startFormIntent
		// differs only in form type and flags.
		intent.putExtra(EXTRA_AUTHENTICATE, true);
		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_COMMON);
		return intent;
	}
	public static Intent startFormIntent(Context context, Integer formId) {
		Intent intent = new Intent(context, FormActivity.class);
		// These literals equal the values of EXTRA_FORM_ID and EXTRA_AUTHENTICATE, so readers
		// using the constants find them.
		intent.putExtra("form_id", formId);
		intent.putExtra("EXTRA_AUTHENTICATE", true);

		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_START);
		// NEW_TASK lets a context that is not an Activity, such as the application or a service,
		// start the activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	/**
	 * 默认登录界面Intent
	 * 
	 * @param context
	 * @param isEnableMultiLang
	 *            是否启用多语言, 如果登录界面使用了多语言实现，则此处的值为true
	 * @return
	 */
	public static Intent defaultLoginIntent(Context context, boolean isEnableMultiLang, boolean isDisableKeyboard) {
		Intent intent = new Intent(context, DefaultLoginActivity.class);
		// REORDER_TO_FRONT brings an existing instance of the login activity to the front instead
		// of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra(EXTRA_IS_ENABLE_MULTI_LANG, isEnableMultiLang);
		intent.putExtra(IS_DISABLE_KEYBOARD, isDisableKeyboard);
		return intent;
	}
	/**
	 * 自定义登录界面Intent
	 * 
	 * @param context
	 * @param formKey
	 * @return
	 */
	public static Intent customLoginIntent(Context context, int formKey) {
		Intent intent = new Intent(context, CustomLoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The custom login form opens with authentication off, and the int passed as formKey is
		// stored under EXTRA_FORM_ID.
		intent.putExtra(EXTRA_AUTHENTICATE, false);
		intent.putExtra(EXTRA_FORM_ID, formKey);
		intent.putExtra(EXTRA_FORM_TYPE, EXTRA_FORM_TYPE_COMMON);
		return intent;
	}
	/**
	 * @param context
	 * @param url
	 * @param netTimeOut
	 * @param isLocalMode
	 *            是否离线模式
	 */
	public static void initMain(final Context context, final String url, final int netTimeOut, @Nullable Boolean isLocalMode) {
		Intent intent = new Intent(context, YigoCoreService.class);
		intent.putExtra(AppInterface.EXTRA_INIT_CODE, AppInterface.INIT_MAIN);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_NET_TIMEOUT, netTimeOut);
		// The extra is set only when a value is given, so the service can tell an unspecified mode
		// from an explicit false.
		if (isLocalMode != null) {
			intent.putExtra(IS_LOCAL_MODE, isLocalMode);
		}
		context.startService(intent);
	}
	public static void clear(Context context) {
		Intent intent = new Intent(context, YigoCoreService.class);
		intent.putExtra(AppInterface.EXTRA_INIT_CODE, AppInterface.INIT_CLEAR);
		context.startService(intent);
	}

	public static void initSync(Context context) {
		Intent intent = new Intent(context, YigoCoreService.class);
		intent.putExtra(AppInterface.EXTRA_INIT_CODE, INIT_SYNC);
		context.startService(intent);
	}

	/**
	 * 注册初始化结果的广播接收器
	 * 
	 * @param context
	 * @param receiver
	 */
	public static void registerInitReceiver(Context context,
			BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_INIT_RECEIVER);
		// Goes through the proxy's LocalBroadcastManager, so only in-process broadcasts with
		// ACTION_INIT_RECEIVER reach the receiver, such as the one from catchInitErrorIntent. The
		// receiver stays registered until unregisterLocalReceiver is called.
		DefaultApplication.getAppProxy(context).registerLocalReceiver(receiver,
				filter);
	}
	/**
	 * 创建发送初始化结果的广播接收Intent
	 * 
	 * @return
	 */
	public static Intent newInitReceiverIntent() {
		return new Intent(ACTION_INIT_RECEIVER);
	}
	public static void catchInitErrorIntent(Context context, Exception e) {
		LogUtils.printStackTrace(e);
		Intent intent = newInitReceiverIntent();
		// INIT_ERROR tells the receiver that EXTRA_INIT_RESULT holds the message text DialogHelper
		// derives from the exception.
		intent.putExtra(AppInterface.EXTRA_INIT_CODE, AppInterface.INIT_ERROR);
		intent.putExtra(AppInterface.EXTRA_INIT_RESULT, DialogHelper.getErrorMessage(context, e));
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	public static IntentFilter newAfterLoginIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_AFTER_LOGIN);
		return filter;
	}

	public static final String EXTRA_FORM_TYPE = "EXTRA_FORM_TYPE";
	public static final String EXTRA_AUTHENTICATE = "EXTRA_AUTHENTICATE";

	/**
	 * Form type values: START for the form opened by startFormIntent, COMMON for the others built
	 * here.
	 */
	public static final int EXTRA_FORM_TYPE_START = 0;

	public static final int EXTRA_FORM_TYPE_COMMON = 1;

	public static final String EXTRA_ANIM = "act_anim_type";
	public static final int RESULT_BACK_TO = 1001;
	public static final int RESULT_LOGIN_OUT = 1002;

	public static final String EXTRA_LOCATION_FOREGROUND = "foreground";
	public static final String EXTRA_LOCATION_PROVIDER = "provider";
	public static final String EXTRA_LOCATION_TIME = "minTime";
	public static final String EXTRA_LOCATION_DISTANCE = "minDistance";
	public static final String EXTRA_LOCATION_NAME = "serviceName";
	public static final String EXTRA_LOCATION_FAILED_DELAY= "failedDelayMillis";
}
