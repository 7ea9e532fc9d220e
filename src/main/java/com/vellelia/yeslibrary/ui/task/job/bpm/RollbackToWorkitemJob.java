/*
 * Rolls the process back to workitem WID through the form's BPM service proxy and forwards
 * logicCheck. It then clears the cached "WorkitemInfo" from the form and its document, and reloads
 * the form in onPostExecute. There is no reload flag here, so the clearing and the reload are
 * unconditional.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

public class RollbackToWorkitemJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long WID;
	private boolean logicCheck;
	
	
	public RollbackToWorkitemJob(IForm form, long WID, boolean logicCheck) {
		this.form = form;
		this.WID = WID;
		this.logicCheck = logicCheck;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		// logicCheck is forwarded unchanged; the job reads it nowhere else.
		serviceProxy.rollbackToWorkitem(WID, logicCheck);
		
		
		form.setSysExpandValue("WorkitemInfo", null);
        Document document = form.getDocument();
        if (document.getExpandData("WorkitemInfo") != null) {
            document.putExpandData("WorkitemInfo", null);
        }
		return super.doInBackground();
	}

	@Override
	public Object onPostExecute(Boolean result) throws Exception {
		FormUtil.reloadWithForm(form);
		return super.onPostExecute(result);
	}

}
