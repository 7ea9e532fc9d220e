package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalComboBoxServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 创建IComboBoxServiceProxy的工厂类
 *
 */
public class ComboBoxServiceProxyFactory {

	/**
	 * The local proxy is used when the app runs in local mode. Otherwise the remote proxy is used.
	 */
	public static IComboBoxServiceProxy newServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalComboBoxServiceProxy(form, proxy);
		}
		else {
			return new ComboBoxServiceProxy(form, proxy);
		}
	}

}
