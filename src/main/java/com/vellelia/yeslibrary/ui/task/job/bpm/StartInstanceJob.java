/*
 * Starts a process for the form's document through the BPM service proxy. It chooses between a
 * direct start of an existing instance and a start by form key and OID. It then clears the cached
 * "WorkitemInfo" and reloads the form in onPostExecute. The document is sent with either request
 * only when saveDoc is true; otherwise null is sent in its place.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class StartInstanceJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final String processKey;
	private final String pattern;
	private final boolean saveDoc;
	private final int auditResult;
	private final boolean keepParts;
	
	
	public StartInstanceJob(IForm form, String processKey, String pattern, boolean saveDoc, int auditResult,
			boolean keepParts) {
		this.form = form;
		this.processKey = processKey;
		this.pattern = pattern;
		this.saveDoc = saveDoc;
		this.auditResult = auditResult;
		this.keepParts = keepParts;
	}

	@Override
	public Object doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		Document document = form.getDocument();
		// A pattern of "transit", in any letter case, takes the instance ID from the DataTable in
		// the document's "BPM" expand data. It calls dirStartInstance with auditResult and
		// keepParts. pattern must be non-null, since it is dereferenced here.
		if (pattern.equalsIgnoreCase("transit")) {
            DataTable bpmSetting = (DataTable) document.getExpandData("BPM");
            long instanceID = bpmSetting.getLong("InstanceID");
            if(saveDoc)
            	serviceProxy.dirStartInstance(instanceID, auditResult, document, keepParts);
            else
            	serviceProxy.dirStartInstance(instanceID, auditResult, null, keepParts);
        } else {
            // Any other pattern starts processKey for the form's key and the document's OID.
            Long oid = document.getOID();
            if(saveDoc)
            	serviceProxy.startInstance(form.getKey(), oid, processKey, document);
            else
            	serviceProxy.startInstance(form.getKey(), oid, processKey, null);
        }
		
		form.setSysExpandValue("WorkitemInfo", null);
        if (document.getExpandData("WorkitemInfo") != null)
            document.putExpandData("WorkitemInfo", null);
		return super.doInBackground();
	}

	@Override
	public Object onPostExecute(Object result) throws Exception {
		FormUtil.reloadWithForm(form);
		return super.onPostExecute(result);
	}

}
