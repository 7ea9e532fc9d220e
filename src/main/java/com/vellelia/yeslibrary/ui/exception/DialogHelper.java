/*
 * Routes exceptions to re-authentication, a dialog or a toast, and builds user-facing error text.
 * For an Activity, a NetWorkException that needs logout is handed to an AuthenticateJob instead of
 * being shown. Other errors are logged and shown in a MessageDialog, whose detailInfo holds the
 * message plus one entry per stack frame. DetailToggleClickListener flips between those views and
 * DismissClickListener closes the dialog. The form and component overloads resolve to the form's
 * FormActivity and then call the Context overload.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.form.internal.DialogType;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class DialogHelper {
	/**
	 * When true, the dialog shows the raw exception message and gets the detail toggle button;
	 * when false, it shows the getErrorMessage text and has no toggle.
	 */
	public static volatile boolean SHOW_DETAIL = true;

	public static void showError(Context context, Exception e) {
		if (context == null) {
			LogUtils.printStackTrace(e);
			return;
		}
		if (context instanceof Activity) {
			if (checkAuthenticate((Activity) context, e)) {
				return;
			}
		}
		// Checked after authentication and before logging, so these exceptions produce no output
		// at all.
		if (e instanceof NoneMessageException) {
			return;
		}
		if (context instanceof FormActivity) {
			((FormActivity) context).getProgress().dismiss(true);
		}
		LogUtils.printStackTrace(e);
		String errmsg = getErrorMessage(context, e);
		if (context instanceof Activity) {
			// An empty title makes the constructor skip setTitle.
			MessageDialog m = new MessageDialog((Activity) context, "", SHOW_DETAIL ? e.getMessage() : errmsg);
			StackTraceElement[] infos = e.getStackTrace();
			for (StackTraceElement info : infos) {
				m.addDetailInfo(info.toString());
			}
			try {
				// If setLimit returns false, the dialog is not shown; if setLimit throws, the
				// exception is logged and the dialog is still shown.
				if (context instanceof FragmentActivity) {
					// 展现限制登录的信息
					if (!LoginLimitHelper.setLimit((FragmentActivity) context, e)) {
						return;
					}
				}
			} catch (Exception e1) {
				LogUtils.printStackTrace(e1);
			}
			m.show();
		} else {
			Toast.makeText(context, errmsg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns user-facing text chosen by exception type. CoreException and NetWorkException texts
	 * get a trailing newline. Other exceptions with a null or empty message fall back to the
	 * generic app error string.
	 */
	public static String getErrorMessage(Context context, Exception e) {
		String errmsg = null;
		if (e instanceof CoreException) {
			CoreException coreException = (CoreException) e;
			ErrorInfo errorInfo = coreException.getErrorInfo();
			if (errorInfo != null) {
				errmsg = errorInfo.getText(context) + "\n";
			} else {
				errmsg = e.getMessage() + "\n";
			}
		} else if (e instanceof NetWorkException) {
			NetWorkException netWorkException = (NetWorkException) e;
			errmsg = netWorkException.getMessage() + "\n";
			if (netWorkException.groupCode == -1) {// 服务器发生异常
				errmsg = I18nStringUtil.getString(context, R.string.message_server_error);
			}
		} else if (e instanceof FileNotFoundException) {

			String message = e.getMessage();
			// A null message becomes an empty string before it is formatted into the FileNotFound
			// text.
			if (message == null) {
				message = "";
			}
			errmsg = I18nStringUtil.getString(context, R.string.FileNotFound, message);

		} else {
			errmsg = e.getMessage();
			if (TextUtils.isEmpty(errmsg)) {
				errmsg = I18nStringUtil.getString(context, R.string.message_app_error);
			}
		}
		return errmsg;
	}

	/**
	 * Returns true only when a job was posted; a logout-needing error for which no form is found
	 * falls through to the normal dialog.
	 */
	private static boolean checkAuthenticate(Activity context, final Exception e) {
		if (e instanceof NetWorkException) {
			NetWorkException networkException = (NetWorkException) e;
			if (networkException.needLogout()) {
				IForm tempForm = AppProxyHelper.getForm(context);
				if (tempForm == null) {
					return false;
				}
				AuthenticateJob job = new AuthenticateJob(tempForm, context, e);
				AsyncJobUtils.postAsync(context, job, null);
				return true;
			}
		}
		return false;
	}

	public static void showError(IForm form, Exception e) {
		FormActivity mainActivity = form.getAndroidProxy().getActivity();
		// With no activity, the error is only logged.
		if (mainActivity == null) {
			LogUtils.printStackTrace(e);
			return;
		}
		showError(mainActivity, e);
	}

	public static void showError(IComponent view, Exception e) {
		showError(view.getForm(), e);

	}

	public static void showMessage(Activity context, String msg) {
		showMessage(context, I18nStringUtil.getString(context, R.string.message_title), msg);
	}

	public static void showMessage(Activity context, String title, String msg) {
		MessageDialog m = new MessageDialog(context, title, msg);
		m.show();
	}

	/**
	 * 得到一个错误对话框
	 */
	public static BaseDialog getErrorDialog(Activity context) {
		BaseDialog dialog = new BaseDialog();
		dialog.build(context, DialogType.ERROR);
		return dialog;
	}

	/**
	 * Holds a BaseDialog together with its detail lines and the expanded/collapsed flag that the
	 * click listeners read and change.
	 */
	static class MessageDialog {

		final Activity context;

		final BaseDialog errorDialog;

		final ArrayList<String> detailInfo;
		boolean isDetailShow = false;

		private MessageDialog(Activity context, String title, String msg) {
			super();
			this.context = context;
			this.detailInfo = new ArrayList<String>();
			this.errorDialog = getErrorDialog(context);
			if (!TextUtils.isEmpty(title)) {
				this.errorDialog.setTitle(title);
			}
			this.errorDialog.setMessage(msg);
			this.errorDialog.setYesButton(R.string.message_ok, new DismissClickListener(this));
			// The first detail entry is the short message, which DetailToggleClickListener
			// restores when collapsing.
			this.detailInfo.add(msg);
		}

		private void addDetailInfo(String msg) {
			this.detailInfo.add(msg);
		}

		private void show() {
			// Only AppCompatActivity contexts show the dialog, but the detail button is still set
			// afterwards whenever SHOW_DETAIL is on.
			if (context instanceof AppCompatActivity) {
				this.errorDialog.show(context);
			}
			if (SHOW_DETAIL) {
				this.errorDialog.setCancelButton(R.string.message_detailinfo, new DetailToggleClickListener(this));
			}
		}
	}
}
