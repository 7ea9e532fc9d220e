/*
 * Shows and hides a non-cancelable, indeterminate ProgressDialog for an Activity, debounced on the
 * main looper. show and dismiss each cancel the other's pending task before posting their own,
 * with a 250 ms delay unless immediate. So a show followed by a dismiss within that window never
 * displays the dialog. The dialog is built on first show and reused, and isShow reports the last
 * task that ran, not the last request.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IActivityProgress;

public class ActivityProgressDialogImpl implements IActivityProgress {
    private ProgressDialog dialog;
    private final Activity context;
    private final Handler handler;
    private boolean isShow = false;

    private static final int delay = 250;

    public ActivityProgressDialogImpl(Activity activity) {
        context = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    public final void show(boolean immediately) {
        handler.removeCallbacks(dismissTask);
        // Even when immediately is true, the task is posted with 0 delay, so it runs on the main
        // thread after the current message rather than inside this call.
        handler.postDelayed(showTask, immediately ? 0 : delay);
    }

    public final void dismiss(boolean immediately) {
        handler.removeCallbacks(showTask);
        handler.postDelayed(dismissTask, immediately ? 0 : delay);
    }

    private final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // A show task that runs while the dialog is already up does nothing, so repeated show
            // calls do not stack.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (dialog == null) {
                dialog = build(context);
            }
            isShow = true;
            dialog.show();
        }
    };
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // Before any show has run there is no dialog, so this task does nothing and isShow
            // stays false.
            if(dialog != null) {
                isShow = false;
                dialog.dismiss();
            }
        }
    };

    @Override
    public boolean isShow() {
        return isShow;
    }

    private ProgressDialog build(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.message_title);
        progressDialog.setMessage(context.getText(R.string.message_loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
