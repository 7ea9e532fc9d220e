/*
 * Removes one delegation record, named by delegateID, with a single background call to the BPM
 * service, then returns the base job's result. The constructor only stores the form and the ID.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class DeleteDelegateDataJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long delegateID;

    public DeleteDelegateDataJob(IForm form, long delegateID) {
        this.form = form;
        this.delegateID = delegateID;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).deleteDelegateData(this.delegateID);
        return super.doInBackground();
    }
}
