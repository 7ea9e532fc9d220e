/*
 * Pauses a process instance through the form's BPM service proxy, passing the given user info.
 * With reload set, it then drops the cached "WorkitemInfo" from the form's system values and from
 * the document, and onPostExecute reloads the form. The clearing runs only after pauseInstance
 * returns.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class PauseInstanceJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final Long instanceID;
	private final String userInfo;
	private boolean reload;
	
	public PauseInstanceJob(IForm form, Long instanceID, String userInfo, boolean reload) {
		this.form = form;
		this.instanceID = instanceID;
		this.userInfo = userInfo;
		this.reload = reload;
	}

	@Override
	public Object doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.pauseInstance(instanceID, userInfo);
		
		if(reload) {
			form.setSysExpandValue("WorkitemInfo", null);
			Document document = form.getDocument();
            // The document entry is overwritten only when it is present; the form's system value
            // is cleared unconditionally.
            if (document.getExpandData("WorkitemInfo") != null)
                document.putExpandData("WorkitemInfo", null);
		}
		return super.doInBackground();
	}
	
	@Override
	public Object onPostExecute(Object result) throws Exception {
		if(reload)
			FormUtil.reloadWithForm(form);
		return super.onPostExecute(result);
	}

}
