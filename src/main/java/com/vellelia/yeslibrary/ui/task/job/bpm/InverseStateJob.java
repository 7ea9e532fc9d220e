/*
 * Calls the BPM service's inverseState for a process instance and a state index in the background,
 * then returns the base job's result. It neither reloads the form nor clears any cached workitem
 * info.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class InverseStateJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final long instanceID;
    private final int stateIndex;

    public InverseStateJob(IForm form, long instanceID, int stateIndex) {
        this.form = form;
        this.instanceID = instanceID;
        this.stateIndex = stateIndex;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .inverseState(instanceID, stateIndex);
        return super.doInBackground();
    }
}
