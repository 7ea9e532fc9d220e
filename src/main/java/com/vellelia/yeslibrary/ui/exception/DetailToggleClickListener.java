/*
 * Toggles a MessageDialog between its short message and the full list of detail lines, and
 * relabels the cancel button to match the new state.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;

class DetailToggleClickListener implements View.OnClickListener {

	final DialogHelper.MessageDialog messageDialog;

	public DetailToggleClickListener(DialogHelper.MessageDialog messageDialog) {
		super();
		this.messageDialog = messageDialog;
	}

	@Override
	public void onClick(View v) {
		StringBuilder sb = new StringBuilder();
		// detailInfo.get(0) is the message given to the MessageDialog constructor, so collapsing
		// restores the original text.
		if (messageDialog.isDetailShow) {
			sb.append(messageDialog.detailInfo.get(0));
			messageDialog.isDetailShow = false;
			messageDialog.errorDialog.cancel.setText(I18nStringUtil.getString(messageDialog.context, R.string.message_detailinfo));
		} else {
			// Expanded view: the message first, then each stack frame, each followed by a newline.
			for (String string : messageDialog.detailInfo) {
				sb.append(string);
				sb.append("\n");
			}
			messageDialog.isDetailShow = true;
			messageDialog.errorDialog.cancel.setText(I18nStringUtil.getString(messageDialog.context, R.string.message_simpleinfo));
		}
		messageDialog.errorDialog.setMessage(sb.toString());
	}
}
