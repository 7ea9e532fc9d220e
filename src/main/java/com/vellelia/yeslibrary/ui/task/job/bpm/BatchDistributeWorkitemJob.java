/*
 * Hands a list of workitems, by workitem ID, to the operator given by optID in a single background
 * call to the BPM service, then returns the base job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

/**
 * 分发任务
 */
public class BatchDistributeWorkitemJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final List<Long> WIDList;
    /**
     * Boxed, so a null value reaches the service call unchanged; no check is made here.
     */
    private final Long optID;

    public BatchDistributeWorkitemJob(IForm form, List<Long> WIDList, Long optID) {
        this.form = form;
        this.WIDList = WIDList;
        this.optID = optID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .batchDistributeWorkitem(WIDList, optID);
        return super.doInBackground();
    }
}
