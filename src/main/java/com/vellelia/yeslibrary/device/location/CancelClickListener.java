/*
 * Cancel-button handler for the dialog that asks the user to turn on the location provider.
 */
package com.vellelia.yeslibrary.device.location;

import android.view.View;

import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;

class CancelClickListener implements View.OnClickListener {

    final StartLocationServiceTask task;
    final BaseDialog dialog;
    CancelClickListener(StartLocationServiceTask task, BaseDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Set before run() so the rerun drops the declined provider from the candidate list.
        task.isCancel = true;
        task.run();
    }
}
