/*
 * Handles the cancel button of the permission-denied dialog. If the task has an error callback, it
 * posts a NoneMessageException report to the main-thread handler, then dismisses the dialog.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.view.View;

import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;

class CancelClickListener implements View.OnClickListener {
    CancelClickListener(final CheckPermissionTask task, final BaseDialog baseDialog) {
        this.task = task;
        this.baseDialog = baseDialog;
    }

    final CheckPermissionTask task;
    final BaseDialog baseDialog;

    @Override
    public void onClick(View view) {
        if (task.onFiled != null) {
            CheckPermissionTask.handler.post(new CancelErrorRunnable(this));
        }
        baseDialog.dismiss();
    }
}
