/*
 * One background BPM service call; the job's result and its post step both come unchanged from
 * BaseAsyncJob.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * Switches the process definition processKey to version. The form is neither cleared nor
 * reloaded.
 */
public class UpdateProcessDefinitionJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final String processKey;
	private final int version;

	public UpdateProcessDefinitionJob(IForm form, String processKey, int version) {
		this.form = form;
		this.processKey = processKey;
		this.version = version;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.updateProcessDefinition(processKey, version);
		// A service exception leaves before this line, so the base result is returned only after
		// the update has returned without throwing.
		return super.doInBackground();
	}
}
