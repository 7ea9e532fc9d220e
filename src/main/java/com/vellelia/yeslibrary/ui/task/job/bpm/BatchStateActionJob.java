/*
 * Applies one state action, named by process key and action node key, to a list of documents by
 * OID in a single background call. One result code and one user text cover the whole list, and the
 * job then returns the base job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

public class BatchStateActionJob extends BaseAsyncJob<Boolean> {

    private final IForm form;

    private final String processKey;

    private final String actionNodeKey;

    /**
     * Declared as ArrayList rather than List, so callers must build that concrete type.
     */
    private final ArrayList<Long> OIDList;

    private final int result;

    private final String userInfo;

    public BatchStateActionJob(IForm form, String processKey, String actionNodeKey, ArrayList<Long> OIDList, int result, String userInfo) {
        this.form = form;
        this.processKey = processKey;
        this.actionNodeKey = actionNodeKey;
        this.OIDList = OIDList;
        this.result = result;
        this.userInfo = userInfo;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .batchStateAction(this.processKey, this.actionNodeKey, this.OIDList, this.result, this.userInfo);
        return super.doInBackground();
    }
}
