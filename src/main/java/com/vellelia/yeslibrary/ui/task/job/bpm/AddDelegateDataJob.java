/*
 * Runs, as a background job, one call that registers delegation data with the BPM service for the
 * given form. The constructor only stores its arguments. doInBackground builds a fresh service
 * proxy from the form and its app proxy, forwards the stored values unchanged, and then returns
 * whatever the base job's doInBackground yields.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.Date;

public class AddDelegateDataJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final int delegateType;
    private final long srcOperatorID;
    private final long tgtOperatorID;
    private final int objectType;
    private final String objectKey;
    private final String nodeKey;
    private final Date startTime;
    /**
     * Passed along with endTime. This job does not check it against endTime or startTime, so any
     * such consistency rule is left to the service.
     */
    private final boolean alwaysValid;
    private final Date endTime;

    public AddDelegateDataJob(IForm form, int delegateType, long srcOperatorID, long tgtOperatorID, int objectType, String objectKey, String nodeKey, Date startTime, boolean alwaysValid, Date endTime) {
        this.form = form;
        this.delegateType = delegateType;
        this.srcOperatorID = srcOperatorID;
        this.tgtOperatorID = tgtOperatorID;
        this.objectType = objectType;
        this.objectKey = objectKey;
        this.nodeKey = nodeKey;
        this.startTime = startTime;
        this.alwaysValid = alwaysValid;
        this.endTime = endTime;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).addDelegateData(this.delegateType, this.srcOperatorID, this.tgtOperatorID, this.objectType, this.objectKey, this.nodeKey, this.startTime, this.alwaysValid, this.endTime);
        return super.doInBackground();
    }
}
