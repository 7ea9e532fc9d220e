package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建IServiceProxy的工厂类
 *
 */
public class ServiceProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static IServiceProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalServiceProxy(form, proxy);
		}
		else {
			return new RemoteServiceProxy(form, proxy);
		}
	}

}
