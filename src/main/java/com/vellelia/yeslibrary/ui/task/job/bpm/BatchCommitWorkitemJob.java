/*
 * Commits a list of workitems identified by OID in one background service call, with one result
 * code and one user text applied to the whole list. It differs from the WID variant only in the
 * service method it calls.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class BatchCommitWorkitemJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final List<Long> OIDList;
    private final int result;
    private final String userInfo;

    public BatchCommitWorkitemJob(IForm form, List<Long> OIDList, int result, String userInfo) {
        this.form = form;
        this.OIDList = OIDList;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .batchCommitWorkitem(OIDList, result, userInfo);
        // Reached only if the service call did not throw, so true means the batch request
        // completed.
        return true;
    }
}
