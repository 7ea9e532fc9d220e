package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalSessionRightsProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建ISessionRightsProxy的工厂类
 *
 */
public class SessionRightsProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static ISessionRightsProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalSessionRightsProxy();
		}
		else {
			return new SessionRightsProxy(form, proxy);
		}
	}

}
