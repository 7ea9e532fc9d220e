/*
 * OK handler for the dialog shown when the MD5 check fails: it restarts the app from the job's
 * activity, then dismisses the dialog.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.view.View;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;

class RestartClickListener implements View.OnClickListener {

	final AuthenticateJob job;
	final BaseDialog errorDialog;

	public RestartClickListener(AuthenticateJob job, BaseDialog errorDialog) {
		super();
		this.job = job;
		this.errorDialog = errorDialog;
	}

	@Override
	public void onClick(View v) {
		AppProxyHelper.restartApp(job.context);
		errorDialog.dismiss();
	}
}
