/*
 * An IntentService that handles each received intent on its worker thread and picks the task from
 * the intent's InitCode extra, so requests run one at a time in arrival order.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.LogUtils;

/**
 * 后台处理初始化、版本检查、APK下载、数据清除及元数据同步的服务
 */

public class YigoCoreService extends IntentService {
	private static final String TAG = "YigoCoreService";

	public YigoCoreService() {
		super("YigoCoreService");
		// With redelivery on, an intent whose handling is cut short when the process is killed is
		// delivered again once the service restarts.
		setIntentRedelivery(true);
	}

	/**
	 * 根据InitCode分派对应的任务
	 */

	@Override
	protected void onHandleIntent(@Nullable Intent intent) {
		LogUtils.i(TAG, "onHandleIntent");
		if (intent == null) {
			return;
		}

		// A missing InitCode reads as -1, and any code that matches no case leaves the intent
		// ignored.
		int code = intent.getIntExtra("InitCode", -1);
		switch (code) {
			case AppInterface.INIT_MAIN:
				new InitRunnable(this, intent).run();
				break;
			case AppInterface.INIT_CHECK_VERSION:
				//检测更新
				new AppVersionUpdateHelper.CheckVersionRunnable(this).run();
				break;
			case AppInterface.INIT_DOWNLOAD_APK:
				//下载APK
				new AppVersionUpdateHelper.DownloadApkRunnable(this).run();
				break;
			case AppInterface.INIT_CLEAR:
				//清除数据
				new ClearRunnable(this).run();
				break;
			case AppInnerInterface.INIT_SYNC:
				//同步工作
				new SyncRunnable(this).run();
				break;
		}
	}
}
