/*
 * OK-button handler for MessageDialog that dismisses the wrapped BaseDialog.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final DialogHelper.MessageDialog messageDialog;

	public DismissClickListener(DialogHelper.MessageDialog messageDialog) {
		super();
		this.messageDialog = messageDialog;
	}

	@Override
	public void onClick(View v) {
		messageDialog.errorDialog.dismiss();
	}
}
