/*
 * Commits a list of workitems, identified by workitem ID, in one background call to the BPM
 * service, with one result code and one user text shared by all of them.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class BatchCommitWorkitemByWIDJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final List<Long> WIDList;
    private final int result;
    private final String userInfo;

    public BatchCommitWorkitemByWIDJob(IForm form, List<Long> WID, int result, String userInfo) {
        this.form = form;
        this.WIDList = WID;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .batchCommitWorkitemByWID(WIDList, result, userInfo);
        // Returns true on its own once the call has come back without throwing; a failure surfaces
        // as the exception instead.
        return true;
    }
}
