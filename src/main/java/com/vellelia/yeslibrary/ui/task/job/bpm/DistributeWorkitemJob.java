/*
 * Hands a single workitem to the operator optID through one background call to the BPM service and
 * returns the base job's result; it is the one-item form of the batch distribute job.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 分发任务
 */
public class DistributeWorkitemJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final Long WID;
    private final Long optID;

    public DistributeWorkitemJob(IForm form, Long WID, Long optID) {
        this.form = form;
        this.WID = WID;
        this.optID = optID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .distributeWorkitem(WID, optID);
        return super.doInBackground();
    }
}
