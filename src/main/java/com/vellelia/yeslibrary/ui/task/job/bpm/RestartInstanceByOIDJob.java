/*
 * Restarts the process instance identified by OID through the form's BPM service proxy, and sends
 * no user info. With reload set, it removes the cached "WorkitemInfo" from the form's system
 * values and, if present, from its document. onPostExecute then reloads the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RestartInstanceByOIDJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long OID;
	private final boolean reload;
	
	public RestartInstanceByOIDJob(IForm form, long OID, boolean reload) {
		this.form = form;
		this.OID = OID;
		this.reload = reload;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.restartInstanceByOID(OID);
		
		// Runs only after restartInstanceByOID returns, so an exception from the service skips the
		// clearing.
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
