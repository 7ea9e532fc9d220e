/*
 * Background job posted by DialogHelper when a network error calls for logout. doInBackground asks
 * the service to check the app's MD5 and key, taking the offline flag into account; if the check
 * passes, it logs in again through LoginUtils.loginWithoutCheck. onPostExecute then picks what the
 * user sees. oldUserID is written in doInBackground and read in onPostExecute and
 * LogoutClickListener, so it records whether a user was logged in before the re-login.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.app.Activity;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

final class AuthenticateJob extends BaseAsyncJob<Boolean> {

	final IForm form;

	final Activity context;

	final Exception error;

	/**
	 * Stays null unless the check passed while a user was logged in.
	 */
	Long oldUserID;

	AuthenticateJob(IForm form, Activity context, Exception e) {
		super();
		this.form = form;
		this.context = context;
		this.error = e;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IAppProxy appProxy = form.getAppProxy();
		IServiceProxy service = ServiceProxyFactory.newServiceProxy(form, appProxy);
		IAppData appData = appProxy.getAppData();
		boolean r = service.checkMD5(appData.getMd5(), appData.getAppKey(), form.getMetaForm().isOffLine());
		if (r) {
			if (appData.isLogin()) {
				// Read before loginWithoutCheck, so it holds the user who was logged in before the
				// re-login.
				oldUserID = appData.getUserID();
			}
			LoginUtils.loginWithoutCheck(appProxy);
		}
		return r;
	}

	@Override
	public Object onPostExecute(Boolean r) throws Exception {
		if (r) {
			// A user had been logged in: this non-cancelable dialog's OK button leads into the
			// logout flow.
			if (oldUserID != null) {
				BaseDialog errorDialog = DialogHelper.getErrorDialog(context);
				errorDialog.setCancelable(false);
				errorDialog.setMessage(error.getMessage()).setYesButton(R.string.message_ok, new LogoutClickListener(this, errorDialog));
				errorDialog.show(context);
			} else {
				Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// Check failed: the only way out of this non-cancelable dialog is OK, which restarts
			// the app.
			BaseDialog errorDialog = DialogHelper.getErrorDialog(context);
			errorDialog.setCancelable(false);
			errorDialog.setMessage(R.string.message_restart).setYesButton(R.string.message_ok, new RestartClickListener(this, errorDialog));
			errorDialog.show(context);
		}
		return super.onPostExecute(r);
	}

}
