package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalBPMServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建IBPMServiceProxy的工厂类
 *
 */
public class BPMServiceProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static IBPMServiceProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalBPMServiceProxy(form, proxy);
		}
		else {
			return new RemoteBPMServiceProxy(form, proxy);
		}
	}

}
