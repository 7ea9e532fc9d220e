/*
 * The service call runs before the WorkitemInfo copies are cleared, so if it throws, both the
 * form's and the document's copies stay as they were.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

/**
 * Sends the form's work item back to an operator. Afterwards the form's workitem info is cleared
 * and the form is reloaded.
 */
public class RefuseToOperatorJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final WorkitemInfo workitemInfo;
	private final Long operatorID;

	public RefuseToOperatorJob(IForm form, WorkitemInfo workitemInfo, Long operatorID) {
		this.form = form;
		this.workitemInfo = workitemInfo;
		this.operatorID = operatorID;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		// Runs in the background step; the work item and operator are passed to the service
		// unchanged.
		BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.refuseToOperator(workitemInfo, operatorID);

		form.setSysExpandValue("WorkitemInfo", null);
		Document document = form.getDocument();
		// The document entry is overwritten only when it is present.
		if (document.getExpandData("WorkitemInfo") != null) {
			document.putExpandData("WorkitemInfo", null);
		}
		return super.doInBackground();
	}

	@Override
	public Object onPostExecute(Boolean result) throws Exception {
		// The reload runs in the post step, after both copies were cleared in the background.
		FormUtil.reloadWithForm(form);
		return super.onPostExecute(result);
	}
}
