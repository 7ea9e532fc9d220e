/*
 * Asks the BPM service in the background whether the process instance for an OID has started, and
 * returns its answer as the job's value.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 判断流程实例是否已启动
 */
public class IsInstanceStartedJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long OID;

    /**
     * The Long argument is unboxed into a long field, so a null OID throws NullPointerException
     * here.
     */
    public IsInstanceStartedJob(IForm form, Long OID) {
        this.form = form;
        this.OID = OID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        return BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .isInstanceStarted(OID);
    }
}
