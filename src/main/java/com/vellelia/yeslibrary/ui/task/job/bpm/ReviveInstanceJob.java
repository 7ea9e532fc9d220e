/*
 * Revives a process instance through the form's BPM service proxy, passing the caller's user info.
 * With reload set, it clears the cached "WorkitemInfo" from the form and from its document, and
 * onPostExecute reloads the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class ReviveInstanceJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final long instanceID;
	private final String userInfo;
	/**
	 * When false, the revive call is the job's only effect and the form is neither cleared nor
	 * reloaded.
	 */
	private final boolean reload;
	
	public ReviveInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
		this.form = form;
		this.instanceID = instanceID;
		this.userInfo = userInfo;
		this.reload = reload;
	}

	@Override
	public Object doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.reviveInstance(instanceID, userInfo);
		// Follows reviveInstance directly, so the clearing happens only if the revive call
		// returned without throwing.
		if(reload) {
			form.setSysExpandValue("WorkitemInfo", null);
			Document document = form.getDocument();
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
