/*
 * Asks the BPM service whether a workitem is in transit, using an explicit workitem ID when one is
 * given and otherwise the one cached on the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class IsTransitJob extends BaseAsyncJob<Boolean> {
    private IForm form;
    private long wid;
    private final boolean fromParent;

    public IsTransitJob(IForm form,long wid,boolean fromParent) {
        this.form = form;
        this.wid = wid;
        this.fromParent = fromParent;
    }

    @Override
    public Boolean doInBackground() throws Exception {

            // -1 means no workitem was named; any other ID goes straight to the service.
            if (wid != -1) {
                return BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).isTransit(wid);
            }

            // The field is overwritten, so both the lookup below and the proxy are built from the
            // parent form.
            if (this.fromParent) {
                form = form.getParentForm();
            }

            // 未指定任务项时，从表单的 WorkitemInfo 中取任务项ID
            WorkitemInfo workitemInfo = (WorkitemInfo) this.form.getSysExpandValue("WorkitemInfo");

            // Missing cached workitem info counts as not in transit and skips the service call.
            if(workitemInfo == null){
                return false;
            }

            wid = workitemInfo.getWorkitemID();

            return BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).isTransit(wid);

    }
}
