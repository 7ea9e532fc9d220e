/*
 * Recalls a process instance through the form's BPM service proxy, either by OID or by instance
 * ID. With reload set, it clears the cached "WorkitemInfo" from the form and its document, and
 * onPostExecute reloads the form.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RecallInstanceJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long instanceID;
	private final String userInfo;
	private final boolean reload;
	/**
	 * When true, instanceID goes to recallInstanceByOID instead of recallInstance, so the same
	 * field holds either kind of identifier.
	 */
	private final boolean isByOID;
	
	public RecallInstanceJob(IForm form, long instanceID, String userInfo, boolean reload, boolean isByOID) {
		this.form = form;
		this.instanceID = instanceID;
		this.userInfo = userInfo;
		this.reload = reload;
		this.isByOID = isByOID;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		if(isByOID)
			serviceProxy.recallInstanceByOID(instanceID, userInfo);
		else
			serviceProxy.recallInstance(instanceID, userInfo);
		
		// Cleared only after the recall returns, so the later reload starts without the workitem
		// info held before the recall.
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
