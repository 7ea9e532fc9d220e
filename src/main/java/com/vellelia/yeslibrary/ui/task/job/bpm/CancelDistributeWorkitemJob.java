/*
 * Cancels the distribution of a single workitem, given by its workitem ID, through one background
 * call to the BPM service. The job is typed to Object and returns whatever the base job's
 * doInBackground gives.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 取消分发任务
 */
public class CancelDistributeWorkitemJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final Long WID;

    public CancelDistributeWorkitemJob(IForm form, Long WID) {
        this.form = form;
        this.WID = WID;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .cancelDistributeWorkitem(WID);
        return super.doInBackground();
    }
}
