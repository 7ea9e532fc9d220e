/*
 * Runs the session lifecycle against the server on a worker thread: a login obtains a service
 * proxy, sends the request, stores the returned session info in the app data, then calls
 * afterLogin, which broadcasts AFTER_LOGIN locally, loads entry rights and, on the first pass
 * only, loads system parameter tables. logout ends the server session and then takes an unchecked
 * session via loginWithoutCheck. Static flags are shared across calls, and the single-login token
 * is cleared once it is tried.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.content.LocalBroadcastManager;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.exception.LoginLimitHelper;

import java.util.Map;

import org.json.JSONObject;

public class LoginUtils {
	
	/**
	 * Only a failed loginWithoutCheck raises this; the other operations clear it at the start and,
	 * if they throw, restore the value seen on entry, so a failed login leaves the earlier state
	 * unchanged.
	 */
	private static boolean needRetryLoginWithoutCheck = false;
	private static boolean needFirstAfterLoginRequest = true;	// 是否需要在AfterLogin里额外发出请求任务
	
	// 单点登录令牌，可能为null
	@Nullable
	private static String singleLoginToken;
	
	@WorkerThread
	public static boolean login(IAppProxy appProxy, String userName, String password, long formKey, long fromVerKey, String languageId) throws Exception {
		return login(appProxy, userName, password, formKey, fromVerKey, languageId, null, false);
	}

	@WorkerThread
	public static boolean login(IAppProxy appProxy, String userName, String password, long formKey, long fromVerKey, String languageId, Map<String, Object> extLoginParams) throws Exception {
		return login(appProxy, userName, password, formKey, fromVerKey, languageId, extLoginParams, false);
	}

	@WorkerThread
	public static boolean guestLogin(IAppProxy appProxy, String userId, String extSID, long formKey, int ver, String languageId, Map<String, Object> extLoginParams) throws Exception {
		// userId and extSID travel in the user-name and password slots; isGuestLogin = true makes
		// the shared method call guestLogin instead of login.
		return login(appProxy, userId, extSID, formKey, ver, languageId, extLoginParams, true);
	}
	
	@WorkerThread
	private static boolean login(IAppProxy appProxy, String userName, String password, long formKey, long ver, String languageId, Map<String, Object> extLoginParams, boolean isGuestLogin) throws Exception {
		boolean tmp_needRetryLoginWithoutCheck = needRetryLoginWithoutCheck;
		try {
			needRetryLoginWithoutCheck = false;
			LoginLimitHelper.needPopLimit(appProxy);
			IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
			JSONObject result;
			if (isGuestLogin) {
				result = service.guestLogin(userName, password, 2, formKey, ver, null, languageId, null, -1, null, extLoginParams);
			} else {
				result = service.login(userName, password, 2, formKey, ver, null, languageId, null, -1, extLoginParams);
			}
			IAppData appData = appProxy.getAppData();
			// afterLogin runs only after the session info is stored, and setLogin(true) only after
			// afterLogin returns; if rights or parameter loading throws, the login flag stays
			// unset and the exception reaches the caller.
			appData.setSessionInfo(result, userName);
			afterLogin(appProxy);
			appData.setLogin(true);
			return true;
		} catch (Exception e) {
			needRetryLoginWithoutCheck = tmp_needRetryLoginWithoutCheck;
			throw e;
		}
	}

	@WorkerThread
	public static void logout(IAppProxy appProxy) throws Exception {
		boolean tmp_needRetryLoginWithoutCheck = needRetryLoginWithoutCheck;
		try {
			needRetryLoginWithoutCheck = false;
			ServiceProxyFactory.newServiceProxy(null, appProxy).logout();
		} catch (Exception e) {
			needRetryLoginWithoutCheck = tmp_needRetryLoginWithoutCheck;
			throw e;
		}
		// Reached only when the server logout succeeded; a failure in loginWithoutCheck raises the
		// retry flag and propagates out of logout.
		loginWithoutCheck(appProxy);
	}
	
	/**
	 * 没有登录操作时直接获取session
	 * @throws Exception 发生异常
	 */
	@WorkerThread
	public static void loginWithoutCheck(IAppProxy appProxy) throws Exception {
		try {
			needRetryLoginWithoutCheck = false;
			IAppData appData = appProxy.getAppData();
			// Local login state is cleared before the request; a null result leaves it cleared,
			// skips afterLogin and returns normally.
			appData.logout();
			IServiceProxy service = ServiceProxyFactory.newServiceProxy(null, appProxy);
			JSONObject result = service.loginWithoutCheck(2, -1L, null, null, -1, null);
			appData = appProxy.getAppData();
			if (result != null) {
				appData.setSessionInfo(result, "");
				afterLogin(appProxy);
			}
		} catch (Exception e) {
			// Unlike the other operations, a failure here sets the flag instead of restoring it.
			needRetryLoginWithoutCheck = true;
			throw e;
		}
	}
	
	/**
	 * 单点登录
	 * @param appProxy 应用级接口
	 * @return 是否成功
	 * @throws Exception 发生异常
	 */
	@WorkerThread
	public static boolean singleLogin(IAppProxy appProxy) throws Exception {
		if (singleLoginToken == null) {
			return false;
		}
		boolean tmp_needRetryLoginWithoutCheck = needRetryLoginWithoutCheck;
		try {
			needRetryLoginWithoutCheck = false;
			// logout runs first, so an unchecked session exists before the token is sent; if it
			// fails, the catch below also undoes any retry flag it raised.
			logout(appProxy);
			JSONObject result = ServiceProxyFactory.newServiceProxy(null, appProxy).singleLogin(singleLoginToken);
			IAppData appData = appProxy.getAppData();
			
			if (result != null) {
				appData.setSessionInfo(result, "");
				afterLogin(appProxy);
				appData.setLogin(true);
			} else {
				return false;
			}
		} catch (Exception e) {
			needRetryLoginWithoutCheck = tmp_needRetryLoginWithoutCheck;
			throw e;
		} finally {
			// Runs after the null check on every outcome (success, null result or exception), so
			// each token is tried once.
			singleLoginToken = null;
		}
		
		return true;
	}
	
	@WorkerThread
	public static void afterLogin(IAppProxy appProxy) throws Exception {
		Context context = appProxy.getContext();
		Intent intentLogin = new Intent("com.vellelia.yeslibrary.intent.action.AFTER_LOGIN");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intentLogin);
		// 取权限数据
		RightsProvider rightsProvider = new RightsProvider(appProxy);
		rightsProvider.getEntryRights();
		// 取系统参数
		if (needFirstAfterLoginRequest) { // 只在第一次登录后的AfterLogin请求里执行
			ParaTableCollection paraTabs = ServiceProxyFactory.newServiceProxy(null, appProxy).loadSysParaTables();
			ParaTableCollection.setInstance(paraTabs);
			// Cleared only after the tables are loaded and installed, so a failed load is retried
			// on the next afterLogin.
			needFirstAfterLoginRequest = false;
		}
	}

	/**
	 * 清除影响登录结果的一些成员变量
	 */
	public static void clear() {
		// Resetting this to true makes the next afterLogin reload the system parameter tables.
		needRetryLoginWithoutCheck = false;
		needFirstAfterLoginRequest = true;
	}

	public static boolean isNeedRetryLoginWithoutCheck() {
		return needRetryLoginWithoutCheck;
	}
	
	/**
	 * 设置单点登录令牌
	 * @param token 单点登录令牌，可能为null
	 */
	public static void setSingleLoginToken(@Nullable String token) {
		singleLoginToken = token;
	}
}
