package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalDataMapProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建IDataMapProxy的工厂类
 *
 */
public class DataMapProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static IDataMapProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalDataMapProxy(form, proxy);
		}
		else {
			return new RemoteDataMapProxy(form, proxy);
		}
	}

}
