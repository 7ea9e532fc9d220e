/*
 * OK handler for the re-login dialog. It starts a LoginCallback with a logout task for the form's
 * fragment or FormActivity; in any other case it calls onLogoutActivityResult directly. The dialog
 * is dismissed afterwards.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.support.v4.app.Fragment;
import android.view.View;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;

class LogoutClickListener implements View.OnClickListener {

	final AuthenticateJob job;
	final BaseDialog errorDialog;

	public LogoutClickListener(AuthenticateJob job, BaseDialog errorDialog) {
		super();
		this.job = job;
		this.errorDialog = errorDialog;
	}

	@Override
	public void onClick(View v) {
		Fragment fragment = job.form.getAndroidProxy().getFragment();
		// The fragment takes precedence over the activity, and only the fragment path passes
		// oldUserID to LoginCallback.
		if (fragment != null) {
			new LoginCallback(fragment, job.form, null, new FragmentLogoutTask(this, fragment), job.oldUserID);
		} else if (job.context instanceof FormActivity) {
			new LoginCallback((FormActivity) job.context, job.form, null, new ActivityLogoutTask(this));
		} else {
			AppProxyHelper.onLogoutActivityResult(job.context);
		}
		errorDialog.dismiss();
	}
}
