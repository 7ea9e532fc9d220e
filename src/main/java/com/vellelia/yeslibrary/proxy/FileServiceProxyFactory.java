/*
 * Returns LocalFileServiceProxy when the app data reports local mode and RemoteFileServiceProxy
 * otherwise. Unlike the dictionary factory, it has no flag to force local mode.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalFileServiceProxy;

/**
 * 创建FileServiceProxy的工厂类
 *
 */
public class FileServiceProxyFactory {

	public static IFileServiceProxy newServiceProxy(IAppProxy proxy) {
		if(proxy.getAppData().isLocalMode()) {
			return new LocalFileServiceProxy(proxy);
		}
		else {
			return new RemoteFileServiceProxy(proxy);
		}
	}

}
