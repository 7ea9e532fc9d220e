package com.vellelia.yeslibrary.app;

import android.app.Application;

/**
 * An action plugin registered on the app proxy (IAppProxy.registerPlugin). DefaultApplication
 * calls initInApplicationOnCreate once the application is created; InitRunnable calls initInService
 * on the core service's thread and drops every plugin that returns false there.
 */
public interface IPlugin {

	void initInApplicationOnCreate(Application application);

	/**
	 * @return false to leave the proxy's plugin list
	 */
	boolean initInService(Application application);
}
