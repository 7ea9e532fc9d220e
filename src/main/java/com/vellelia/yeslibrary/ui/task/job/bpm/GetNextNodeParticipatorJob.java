/*
 * Fetches the participators of the next node for a workitem in the background, but only when a
 * process key is given.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class GetNextNodeParticipatorJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final Long WID;

    private String processKey;

    public GetNextNodeParticipatorJob(IForm form, Long wid, @Nullable String processKey) {
        this.form = form;
        this.WID = wid;
        this.processKey = processKey;
    }

    @Override
    public Object doInBackground() throws Exception {
        // A null or empty processKey short-circuits to Boolean false without any service call, so
        // callers must handle either false or the service's result.
        if(TextUtils.isEmpty(processKey)){
            return false;
        }else {
            Object result = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                    .getNextNodeParticipator(WID, this.processKey);
            return result;
        }
    }
}
