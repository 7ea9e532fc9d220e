package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.zxing.ZXingPlugin;

import java.util.List;

/**
 * The Application of an app built on this library. It owns the one app proxy, passes the
 * application's callbacks on to it and initializes the registered plugins.
 */
public class DefaultApplication extends Application {
	private AppProxy appProxy;

	@Override
	public void onCreate() {
		super.onCreate();
		CoreException.context = this;
		this.appProxy = new AppProxy(this);
		this.appProxy.registerPlugin(new ZXingPlugin());
		this.appProxy.onCreate();
		List<IPlugin> plugins = this.appProxy.getPlugins();
		if (plugins != null) {
			for (IPlugin plugin : plugins) {
				plugin.initInApplicationOnCreate(this);
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		this.appProxy.onLowMemory();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.appProxy.onConfigurationChanged(newConfig);
	}

	/**
	 * The proxy of the application that the context belongs to.
	 */
	public static IAppProxy getAppProxy(Context context) {
		return ((DefaultApplication) context.getApplicationContext()).appProxy;
	}
}
