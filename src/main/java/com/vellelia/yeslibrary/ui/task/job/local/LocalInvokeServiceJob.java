/*
 * Calls a named server service in the background and returns whatever the service returns.
 * Parameters are passed either as a positional list or as a named map, depending on the
 * constructor used. The safe flag chooses invokeService or invokeUnsafeService, and both are
 * passed null as their second argument.
 */
package com.vellelia.yeslibrary.ui.task.job.local;

import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 调用服务的任务
 * 
 */

public class LocalInvokeServiceJob extends BaseAsyncJob<Object> {
	/**
	 * Each constructor sets only one of arrayParas and hashParas and leaves the other null.
	 */
	private ArrayList<Object> arrayParas;

	private HashMap<String, Object> hashParas;

	private final IForm form;

	private final String serverName;

	private final boolean safe;

	public LocalInvokeServiceJob(String serverName, IForm form, ArrayList<Object> arrayParas, boolean safe) {
		this.serverName = serverName;
		this.form = form;
		this.arrayParas = arrayParas;
		this.safe = safe;
	}

	public LocalInvokeServiceJob(String serverName, IForm form, HashMap<String, Object> hashParas, boolean safe) {
		this.serverName = serverName;
		this.form = form;
		this.hashParas = hashParas;
		this.safe = safe;
	}

	@Override
	public Object doInBackground() throws Exception {
		IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy());
		Object result = null;
		// If the parameter holder set by the constructor is null, no service is called and the
		// result is null.
		if (this.safe) {
			if (this.arrayParas != null) {
				result = serviceProxy.invokeService(this.serverName, null, this.arrayParas);
			} else if (this.hashParas != null) {
				result = serviceProxy.invokeService(serverName, null, this.hashParas);
			}
		} else {
			if (this.arrayParas != null) {
				result = serviceProxy.invokeUnsafeService(this.serverName, null, this.arrayParas);
			} else if (this.hashParas != null) {
				result = serviceProxy.invokeUnsafeService(this.serverName, null, this.hashParas);
			}
		}
		return result;
	}
}
