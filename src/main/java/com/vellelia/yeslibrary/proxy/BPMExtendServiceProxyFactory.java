package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalBPMExtendServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建IBPMExtendServiceProxy的工厂类
 *
 */
public class BPMExtendServiceProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static IBPMExtendServiceProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalBPMExtendServiceProxy(form, proxy);
		}
		else {
			return new RemoteBPMExtendServiceProxy(form, proxy);
		}
	}

}
