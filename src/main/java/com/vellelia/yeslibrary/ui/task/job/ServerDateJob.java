/*
 * Asks the server, through the form's service proxy, for a date value chosen by cmd, and wraps the
 * returned long as a java.util.Date.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.Date;

public class ServerDateJob extends BaseAsyncJob<Date> {
	
	private final IForm form;
	private final String cmd;
	
	public ServerDateJob(IForm form, String cmd) {
		this.form = form;
		this.cmd = cmd;
	}
	
	@Override
	public Date doInBackground() throws Exception {
		long dateVal = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy()).getDate(this.cmd);
		// Date(long) reads the value as milliseconds since the epoch, so a returned 0 becomes
		// 1970-01-01 00:00 UTC.
		return new Date(dateVal);		
	}
}
