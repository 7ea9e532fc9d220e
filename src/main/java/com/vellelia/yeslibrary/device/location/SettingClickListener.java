/*
 * Settings-button handler for the provider dialog. It opens the system location settings through
 * the form's fragment and registers the task so that onResult reruns it.
 */
package com.vellelia.yeslibrary.device.location;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;

class SettingClickListener implements View.OnClickListener {

    final StartLocationServiceTask task;
    final BaseDialog dialog;

    SettingClickListener(StartLocationServiceTask task, BaseDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        // The returned request code ties the settings result back to task.onResult.
        int requestCode = task.context.getForm().getAndroidProxy().addCallback(task);
        Fragment fragment = task.context.getForm().getAndroidProxy().getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            // Without a fragment the settings screen cannot be opened, so the call ends with
            // false.
            task.executor.terminate(false, null);
        }
        dialog.dismiss();
    }
}
