/*
 * Sends a batch endorsement for one workitem through the extended BPM service in the background.
 * It then drops the form's cached workitem info so that the reload in onPostExecute starts from
 * fresh state. The clearing happens only after the service call returns, so if that call throws,
 * the cached info stays in place.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class BatchEndorseTaskJob extends BaseAsyncJob<Boolean> {
    private IForm form;
    private long workitemID;
    private PPObject pb;
    private String launchInfo;
    private boolean inOrder;

    public BatchEndorseTaskJob(IForm form, long workitemID, PPObject pb, String launchInfo, boolean inOrder) {
        this.form = form;
        this.workitemID = workitemID;
        this.pb = pb;
        this.launchInfo = launchInfo;
        this.inOrder = inOrder;
    }

    @Override
    public Boolean doInBackground() throws Exception {

        BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).BatchEndorseTask(workitemID,pb,launchInfo,inOrder);
        form.setSysExpandValue("WorkitemInfo", null);
        // The document copy is reset only when present, so no null entry is written where there
        // was none.
        if (form.getDocument().getExpandData("WorkitemInfo") != null) {
            form.getDocument().putExpandData("WorkitemInfo", null);
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Boolean obj) throws Exception {
        FormUtil.reloadWithForm(form);
        return super.onPostExecute(obj);
    }
}
