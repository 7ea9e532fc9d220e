/*
 * Runnable that LogoutClickListener passes to LoginCallback for the activity case; when run, it
 * reports the logout result for the job's activity to AppProxyHelper.
 */
package com.vellelia.yeslibrary.ui.exception;

import com.vellelia.yeslibrary.app.AppProxyHelper;

class ActivityLogoutTask implements Runnable {
	final LogoutClickListener listener;

	public ActivityLogoutTask(LogoutClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void run() {
		AppProxyHelper.onLogoutActivityResult(listener.job.context);
	}
}
