/*
 * Deferred action that starts an async job for a form by handing it to AsyncJobUtils.postAsync
 * together with the given listener.
 */
package com.vellelia.yeslibrary.ui.task.base;

import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class AsyncJobDelayDo implements IDelayDo {

    private IForm form = null;
    private BaseAsyncJob<?> job = null;
    private IAsyncListener listener = null;

    public AsyncJobDelayDo(IForm form, BaseAsyncJob<?> job, IAsyncListener listener) {
        this.form = form;
        this.job = job;
        this.listener = listener;
    }

    @Override
    public Object doImpl() {
        // The job is only posted here, so doImpl returns null rather than any job result.
        AsyncJobUtils.postAsync(form, job, listener);
        return null;
    }

    @Override
    public boolean checkDelay() {
        // Always true, which marks this action as delayed.
        return true;
    }
}
