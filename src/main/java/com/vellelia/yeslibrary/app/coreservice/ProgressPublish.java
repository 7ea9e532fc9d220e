/*
 * Sends initialization progress as local broadcasts through the app proxy. Each instance creates
 * one Intent and one InitProgress and reuses them. Each publish call changes only the fields it is
 * given, then rebroadcasts the whole current state under code INIT_PROGRESS.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;

class ProgressPublish {
	private final YigoCoreService context;
	private final Intent intent;
	private final AppInterface.InitProgress progress;


	ProgressPublish(YigoCoreService context) {
		this.context = context;
		this.intent = AppInnerInterface.newInitReceiverIntent();
		// Starts with an empty message, a maximum of 1 and current progress 0, so a publish that
		// sets only a message reads as 0 of 1.
		this.progress = new AppInterface.InitProgress("", 1, 0);
	}

	void publishMessage(@NonNull String message) {
		progress.message = message;
		publish();
	}

	void publishMaxProgress(int max) {
		progress.maxProgress = max;
		publish();
	}

	void publishCurrentProgress(int progress) {
		this.progress.currentProgress = progress;
		publish();
	}

	void publish(@NonNull String message, int max, int progress) {
		this.progress.message = message;
		this.progress.maxProgress = max;
		this.progress.currentProgress = progress;
		publish();
	}

	private void publish() {
		intent.putExtra("InitCode", AppInterface.INIT_PROGRESS);
		intent.putExtra("InitResult", progress);
		IAppProxy appProxy = DefaultApplication.getAppProxy(context);
		appProxy.sendLocalBroadcast(intent);
	}
}
