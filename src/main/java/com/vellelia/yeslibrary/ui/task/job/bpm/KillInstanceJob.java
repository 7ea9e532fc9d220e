/*
 * Kills one process instance through the BPM service proxy built for the form, passing the
 * caller's user info along. When reload is set, doInBackground clears the cached "WorkitemInfo"
 * from the form and its document after the kill call returns, and onPostExecute then reloads the
 * form. A thrown kill call therefore leaves the cache as it was.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class KillInstanceJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final long instanceID;
	private final String userInfo;
	/**
	 * When false, the job neither clears nor reloads anything, so the form keeps its current data
	 * and workitem info.
	 */
	private final boolean reload;
	
	public KillInstanceJob(IForm form, long instanceID, String userInfo, boolean reload) {
		this.form = form;
		this.instanceID = instanceID;
		this.userInfo = userInfo;
		this.reload = reload;
	}

	@Override
	public Object doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.killInstance(instanceID, userInfo);
		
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
