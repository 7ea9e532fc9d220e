/*
 * Runs the whole app startup on the service's worker thread and reports the outcome by local
 * broadcast. run stops at once on a simulator or rooted device when the app forbids it. It then
 * initialises plugins, unpacks bundled metadata and picks local or server mode: server mode
 * refreshes metadata from the URL, and local mode sets up the local database. After settling the
 * login state, it broadcasts INIT_MAIN with the intent for the start form. Progress goes out
 * through one ProgressPublish, and any exception goes to catchInitErrorIntent instead of the
 * success broadcast.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.common.util.CheckRootHelper;
import com.vellelia.yeslibrary.common.util.CheckSimulatorHelper;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

class InitRunnable implements Runnable {
	private final YigoCoreService context;
	private final String url;
	private final int timeout;
	private Boolean isLocalMode = null;

	InitRunnable(YigoCoreService context, Intent intent) {
		this.context = context;
		this.url = intent.getStringExtra("URL");
		// The extra is in seconds and is scaled to milliseconds, so a value of 30 becomes 30000.
		this.timeout = intent.getIntExtra("NetTimeOut", AppInnerInterface.DEFAULT_NET_TIMEOUT) * 1000;
		// The field stays null when the extra is absent, which lets the app-wide localMode setting
		// decide later; a present extra overrides that setting either way.
		if (intent.hasExtra("isLocalMode")) {
			isLocalMode = intent.getBooleanExtra("isLocalMode", false);
		}
	}

	@Override
	public void run() {
		try {
			ProgressPublish publish = new ProgressPublish(context);
			//模拟器与Root检测
			if (AppInterface.notRunInSimulator(context) && CheckSimulatorHelper.check(context)) {
				throw new RuntimeException(context.getString(R.string.message_prohibit_simulator));
			}
			if (AppInterface.notRunInRoot(context) && CheckRootHelper.check()) {
				throw new RuntimeException(context.getString(R.string.message_prohibit_simulator));
			}
			publish.publishMessage(context.getString(R.string.init_progress_begin));
			IAppProxy appProxy = DefaultApplication.getAppProxy(context);

			List<IPlugin> plugins = appProxy.getPlugins();
			if (plugins != null && !plugins.isEmpty()) {
				publish.publishMessage(context.getString(R.string.init_plugins));
				// Walks backwards so that removing a plugin whose initInService returns false does
				// not shift the indices still to be visited.
				for (int i = plugins.size() - 1; i >= 0; i--) {
					if (!plugins.get(i).initInService(appProxy.getContext())) {
						plugins.remove(i);
					}
				}
			}

			CoreServiceUtils.decompressMetaFile(context, publish);

			boolean isLocalMode = (this.isLocalMode != null ? this.isLocalMode : AppInterface.localMode(context));
			final IAppData appData = appProxy.getAppData();
			appData.setLocalMode(isLocalMode);
			if (!isLocalMode) {
				CoreServiceUtils.checkAndUpdateMetaFiles(context, publish, url);
			}

			if (isLocalMode) {
				LocalDataManager.initDB(context);
			}
			CoreServiceUtils.appStartInit(context, url, timeout);

			// When singleLogin returns false, a stored login whose session the server still
			// accepts is resumed. Otherwise a known client ID is logged out, and with no client ID
			// a login is done without a check.
			if (!LoginUtils.singleLogin(appProxy)) {
				if (appData.isLogin() &&
						ServiceProxyFactory.newServiceProxy(null, appProxy).checkSession()) {
					LoginUtils.afterLogin(appProxy);
				} else if (!TextUtils.isEmpty(appData.getClientID())) {
					LoginUtils.logout(appProxy);
				} else {
					LoginUtils.loginWithoutCheck(appProxy);
				}
			}
			//创建启动界面
			final IForm startForm = CoreServiceUtils.createStartForm(context);
			final Intent startFormIntent = AppInnerInterface.startFormIntent(context, startForm.getId());
			final Intent intent = AppInnerInterface.newInitReceiverIntent();
			intent.putExtra("InitCode", AppInterface.INIT_MAIN);
			intent.putExtra("InitResult", startFormIntent);
			//发送初始化完成的广播
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		} catch (Exception e) {
			AppInnerInterface.catchInitErrorIntent(context, e);
		}
	}
}
