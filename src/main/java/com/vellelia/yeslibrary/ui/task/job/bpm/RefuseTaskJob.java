package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

/**
 * Refuses workitem WID through the extended BPM service; auditResult and userInfo are passed on.
 * The cached WorkitemInfo is dropped after the call and the form is reloaded.
 */
public class RefuseTaskJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final Long WID;
	private final int auditResult;
	private final String userInfo;

	public RefuseTaskJob(IForm form, Long WID, int auditResult, String userInfo) {
		this.form = form;
		this.WID = WID;
		this.auditResult = auditResult;
		this.userInfo = userInfo;
	}

	@Override
	public Object doInBackground() throws Exception {
		BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).refuseTask(WID, auditResult, userInfo);
		form.setSysExpandValue("WorkitemInfo", null);
		if (form.getDocument().getExpandData("WorkitemInfo") != null) {
			form.getDocument().putExpandData("WorkitemInfo", null);
		}
		return super.doInBackground();
	}

	@Override
	public Object onPostExecute(Object o) throws Exception {
		FormUtil.reloadWithForm(form);
		return super.onPostExecute(o);
	}
}
