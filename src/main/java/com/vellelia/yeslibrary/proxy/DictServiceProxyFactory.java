/*
 * Chooses a dictionary service implementation. It returns the local proxy when the app data
 * reports local mode or the caller forces local mode, and the remote DictServiceProxy otherwise.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalDictServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建DictServiceProxy的工厂类
 *
 */
public class DictServiceProxyFactory {

	public static IDictServiceProxy newServiceProxy(IForm form, IAppProxy proxy, boolean forceUsingLocalMode) throws Exception {
		if(proxy.getAppData().isLocalMode() || forceUsingLocalMode) {
			return new LocalDictServiceProxy(form, proxy);
		}
		else {
			return new DictServiceProxy(form, proxy);
		}
	}

}
