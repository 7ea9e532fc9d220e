/*
 * Sends one request to transfer workitem WID to operatorID through the extended BPM service proxy
 * built for the form. The record flag, user info, audit result, source operator and transfer type
 * are passed unchanged. The form is neither cleared nor reloaded, and onPostExecute is left to the
 * base class.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class TransferTaskJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final Long WID;
	private final Long operatorID;
	private final boolean createRecord;
	private final String userInfo;
	private final int auditResult;
	private final long srcOperator;
	private final int transferType;
	
	public TransferTaskJob(IForm form, Long WID, Long operatorID, boolean createRecord, String userInfo,
			int auditResult, long srcOperator, int transferType) {
		this.form = form;
		this.WID = WID;
		this.operatorID = operatorID;
		this.createRecord = createRecord;
		this.userInfo = userInfo;
		this.auditResult = auditResult;
		this.srcOperator = srcOperator;
		this.transferType = transferType;
	}

	@Override
	public Object doInBackground() throws Exception {
		BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.transferTask(WID, operatorID, createRecord, userInfo, auditResult, srcOperator, transferType);
		return super.doInBackground();
	}

}
