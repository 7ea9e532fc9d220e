/*
 * Job hooks with no-op defaults: a job overriding nothing completes with null, since onPostExecute
 * passes its result through.
 */
package com.vellelia.yeslibrary.ui.task.async;

public abstract class BaseAsyncJob<T> {

    public T doInBackground() throws Exception {
        return null;
    }

    public void onPreExecute() {

    }

    public Object onPostExecute(T result) throws Exception {
        return result;
    }

    /**
     有onFailed通知的地方都会回调。
     */
    public void onCatchException(Exception e) {

    }
}
