/*
 * Handles the settings button of the permission-denied dialog by opening the app's settings
 * screen. If an error callback exists, it then posts a runnable that reports NoneMessageException
 * and dismisses the dialog.
 */
package com.vellelia.yeslibrary.ui.task.async;

import android.view.View;

import com.vellelia.yeslibrary.common.util.PermissionHelper;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;

class SettingClickListener implements View.OnClickListener {
    SettingClickListener(final CheckPermissionTask task, final BaseDialog baseDialog) {
        this.task = task;
        this.baseDialog = baseDialog;
    }

    final CheckPermissionTask task;
    final BaseDialog baseDialog;

    @Override
    public void onClick(View view) {
        PermissionHelper.startAppSettings(task.context);
        if (task.onFiled != null) {
            CheckPermissionTask.handler.post(new SettingErrorRunnable(this));
        }
    }
}
