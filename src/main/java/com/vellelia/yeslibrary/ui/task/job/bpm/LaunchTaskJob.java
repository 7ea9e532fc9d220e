/*
 * Sends one launch-task request to the extended BPM service proxy built for the form, for workitem
 * WID at node nodeKey. It passes the PPObject, launch info and hide flag unchanged. Nothing on the
 * form is cleared or reloaded, so refreshing the form is left to the caller.
 */
package com.vellelia.yeslibrary.ui.task.job.bpm;

import com.vellelia.yeslibrary.bpm.meta.transform.PPObject;
import com.vellelia.yeslibrary.proxy.BPMExtendServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class LaunchTaskJob extends BaseAsyncJob<Object> {
	private final IForm form;
	private final Long WID;
	private final String nodeKey;
	private final PPObject ppObject;
	private final String launchInfo;
	/**
	 * Only forwarded to launchTask; the job never reads it itself.
	 */
	private final boolean hideActiveWorkitem;

	public LaunchTaskJob(IForm form, Long WID, String nodeKey, PPObject ppObject, String launchInfo, boolean hideActiveWorkitem) {
		this.form = form;
		this.WID = WID;
		this.nodeKey = nodeKey;
		this.ppObject = ppObject;
		this.launchInfo = launchInfo;
		this.hideActiveWorkitem = hideActiveWorkitem;
	}

	@Override
	public Object doInBackground() throws Exception {
		BPMExtendServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
				.launchTask(WID, nodeKey, ppObject, launchInfo, hideActiveWorkitem);
		return super.doInBackground();
	}

}
