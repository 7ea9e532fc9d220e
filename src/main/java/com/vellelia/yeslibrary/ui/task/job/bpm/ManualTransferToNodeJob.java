package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.ManualTransFerInfo;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.proxy.BPMServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.util.FormUtil;

/**
 * Moves a work item or an instance to a node by hand. Afterwards the form's workitem info is
 * cleared and the form is reloaded, as after a commit.
 */
public class ManualTransferToNodeJob extends BaseAsyncJob<Boolean> {
	private final IForm form;
	private final ManualTransFerInfo info;

	public ManualTransferToNodeJob(IForm form, ManualTransFerInfo info) {
		this.form = form;
		this.info = info;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		BPMServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.manualTransferToNode(info.toJSON().toString());

		form.setSysExpandValue("WorkitemInfo", null);
		Document document = form.getDocument();
		if (document != null && document.getExpandData("WorkitemInfo") != null) {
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
