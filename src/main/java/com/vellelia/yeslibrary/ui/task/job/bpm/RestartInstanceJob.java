/*
 * Restarts a process instance by its instance ID through the form's BPM service proxy, with no
 * user info. With reload set, it clears the cached "WorkitemInfo" from the form and, if present,
 * from the document. onPostExecute then reloads the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RestartInstanceJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long instanceID;
	private final boolean reload;
	
	public RestartInstanceJob(IForm form, long instanceID, boolean reload) {
		this.form = form;
		this.instanceID = instanceID;
		this.reload = reload;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.restartInstance(instanceID);
		
		// Clearing happens after restartInstance returns, so a failed restart leaves the cached
		// workitem info in place.
		if(reload) {
			form.setSysExpandValue("WorkitemInfo", null);
			Document document = form.getDocument();
			if (document.getExpandData("WorkitemInfo") != null)
                document.putExpandData("WorkitemInfo", null);
		}
		return super.doInBackground();
	}

	@Override
	public Object onPostExecute(Boolean result) throws Exception {
		if(reload)
			FormUtil.reloadWithForm(form);
		return super.onPostExecute(result);
	}

}
