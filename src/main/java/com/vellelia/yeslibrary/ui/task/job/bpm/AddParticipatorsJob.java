package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;

/**
 * Adds the operators to the node nodeKey of instance instanceID. insert is passed on as the
 * service's "isInsert". The form is neither cleared nor reloaded.
 */
public class AddParticipatorsJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final ArrayList<Long> participators;
	private final String nodeKey;
	private final Long instanceID;
	private final Boolean insert;

	public AddParticipatorsJob(IForm form, ArrayList<Long> participators, String nodeKey, Long instanceID, Boolean insert) {
		this.form = form;
		this.participators = participators;
		this.nodeKey = nodeKey;
		this.instanceID = instanceID;
		this.insert = insert;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.addParticipators(participators, nodeKey, instanceID, insert);
		return super.doInBackground();
	}
}
