package com.vellelia.yeslibrary.app.coreservice;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;

/**
 * Background metadata resync against the URL stored in app data. It does nothing without a URL,
 * and only logs failures.
 */
class SyncRunnable implements Runnable {
	private final YigoCoreService context;

	SyncRunnable(YigoCoreService context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			final IAppProxy appProxy = DefaultApplication.getAppProxy(context);
			final String url = appProxy.getAppData().getUrl();
			if (!TextUtils.isEmpty(url)) {
				CoreServiceUtils.checkAndUpdateMetaFiles(context, new ProgressPublish(context), url);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}
}
