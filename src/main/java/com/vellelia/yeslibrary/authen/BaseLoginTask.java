/*
 * Runs a job on an AsyncTask and sends every failure down one path. doInBackground stores any
 * exception from myDoInBackground and returns null. onPostExecute, on the UI thread, then either
 * passes the result to myOnPostExecute or reports the stored error. An exception thrown by
 * myOnPostExecute is reported the same way, with a dialog and then onException.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;
import android.os.AsyncTask;

import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.lang.ref.SoftReference;

public abstract class BaseLoginTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    protected final SoftReference<Context> context;
    private Exception error;

    public BaseLoginTask(Context context) {
        super();
        this.context = new SoftReference<>(context);
    }

    @Override
    protected final Result doInBackground(Params[] params) {
        try {
            return myDoInBackground(params);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        if (error == null) {
            try {
                myOnPostExecute(result);
            } catch (Exception e) {
                showError(e);
            }
        } else {
            showError(error);
        }
    }

    private void showError(Exception e) {
        Context context = this.context.get();
        if (context != null) {
            DialogHelper.showError(context, e);
        }
        // Runs even when the Context has been collected and no dialog was shown.
        onException();
    }

    abstract Result myDoInBackground(Params[] params) throws Exception;

    abstract void myOnPostExecute(Result result) throws Exception;

    abstract void onException();
}
