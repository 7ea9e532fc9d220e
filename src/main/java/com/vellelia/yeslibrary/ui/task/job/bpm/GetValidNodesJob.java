/*
 * Asks the BPM service, in the background, for the nodes valid from nodeID within a process key,
 * instance and version, and returns the resulting DataTable as the job's value. The ignoreDeep
 * flag and the other arguments are forwarded unchanged. No filtering or null check happens here,
 * so whatever the service returns reaches the caller.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class GetValidNodesJob extends BaseAsyncJob<DataTable> {

    private final IForm form;
    private final int nodeID;
    private final String processKey;
    private final long instanceID;
    private final boolean ignoreDeep;
    private final int version;

    public GetValidNodesJob(IForm form, int nodeID, String processKey, long instanceID, boolean ignoreDeep, int version) {
        this.form = form;
        this.nodeID = nodeID;
        this.processKey = processKey;
        this.instanceID = instanceID;
        this.ignoreDeep = ignoreDeep;
        this.version = version;
    }

    @Override
    public DataTable doInBackground() throws Exception {
        DataTable dataTable =  BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).
                getValidNodes(this.nodeID, this.processKey, this.instanceID, this.ignoreDeep,this.version);
        return dataTable;
    }
}
