/*
 * Endorses a single workitem to another operator through the extended BPM service in the
 * background. It then clears the cached workitem info on the form and its document, and
 * onPostExecute reloads the form. If the service call throws, the clearing is skipped.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class EndorseTaskJob extends BaseAsyncJob<Object> {
    private final IForm form;
    private final Long WID;
    private final Long operatorID;
    private final String launchInfo;

    public EndorseTaskJob(IForm form, Long WID, Long operatorID, String launchInfo) {
        this.form = form;
        this.WID = WID;
        this.operatorID = operatorID;
        this.launchInfo = launchInfo;
    }

    @Override
    public Object doInBackground() throws Exception {

        BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).endorseTask(WID,operatorID,launchInfo);
        form.setSysExpandValue("WorkitemInfo", null);
        // Only an existing document entry is overwritten with null.
        if (form.getDocument().getExpandData("WorkitemInfo") != null) {
            form.getDocument().putExpandData("WorkitemInfo", null);
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object o) throws Exception {
        FormUtil.reloadWithForm(form);
        return super.onPostExecute(o);
    }
}
