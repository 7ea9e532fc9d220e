/*
 * Loads the process path for a document OID through one background call to the BPM service and
 * returns the service's result unchanged as the job's value.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 加载流程路径
 */
public class GetProcessPathJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final Long OID;

    public GetProcessPathJob(IForm form, Long OID) {
        this.form = form;
        this.OID = OID;
    }

    @Override
    public Object doInBackground() throws Exception {
        return BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .loadProcessPath(OID);
    }
}
