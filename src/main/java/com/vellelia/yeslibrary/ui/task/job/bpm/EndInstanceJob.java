/*
 * Ends a process instance through the BPM service in the background, passing a user text. The
 * reload flag drives both phases. When it is set, doInBackground clears the form's cached workitem
 * info after the call and onPostExecute reloads the form. When it is clear, the form is left
 * untouched.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class EndInstanceJob extends BaseAsyncJob<Object> {

    private final IForm form;
    private final long instanceID;
    private final String userInfo;
    private final boolean reload;

    public EndInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
        this.form = form;
        this.instanceID = instanceID;
        this.userInfo = userInfo;
        this.reload = reload;
    }

    @Override
    public Object doInBackground() throws Exception {
        BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).endInstance(this.instanceID, this.userInfo);
        if (this.reload) {
            form.setSysExpandValue("WorkitemInfo", null);
            // The document entry is reset only if it already holds a value.
            if (form.getDocument().getExpandData("WorkitemInfo") != null) {
                form.getDocument().putExpandData("WorkitemInfo", null);
            }
        }
        return super.doInBackground();
    }

    @Override
    public Object onPostExecute(Object o) throws Exception {
        if (this.reload) {
            FormUtil.reloadWithForm(form);
        }
        return super.onPostExecute(o);
    }
}
