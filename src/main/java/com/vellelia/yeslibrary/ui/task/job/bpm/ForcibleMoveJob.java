/*
 * Forces a process instance from node srcNode to node tgtNode through one background call to the
 * BPM service. onPostExecute then reloads the form so it shows the instance's new position. Unlike
 * the endorse and end-instance jobs, it does not clear the cached workitem info.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class ForcibleMoveJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final long instanceID;
    private final int srcNode;
    private final int tgtNode;

    public ForcibleMoveJob(IForm form, long instanceID, int srcNode, int tgtNode) {
        this.form = form;
        this.instanceID = instanceID;
        this.srcNode = srcNode;
        this.tgtNode = tgtNode;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
                .forcibleMove(instanceID, srcNode, tgtNode);
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object o) throws Exception {
        FormUtil.reloadWithForm(form);
        return super.onPostExecute(o);
    }
}
