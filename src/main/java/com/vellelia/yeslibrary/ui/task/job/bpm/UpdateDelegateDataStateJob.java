/*
 * Passes delegateID and the onUse flag to updateDelegateDataState on the form's BPM service proxy,
 * in a single call from doInBackground. No form data is cleared and no reload follows.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class UpdateDelegateDataStateJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final long delegateID;
	private final boolean onUse;
	
	public UpdateDelegateDataStateJob(IForm form, long delegateID, boolean onUse) {
		this.form = form;
		this.delegateID = delegateID;
		this.onUse = onUse;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		IBPMServiceProxy serviceProxy = BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
		serviceProxy.updateDelegateDataState(delegateID, onUse);
		return super.doInBackground();
	}
}
