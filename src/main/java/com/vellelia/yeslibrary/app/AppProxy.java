/*
 * Application-wide hub of the library. It owns the app data, the resource manager, the registered
 * plugins and the live forms keyed by form id, and tracks whether any activity is visible. The
 * constructor registers the proxy for activity lifecycle callbacks; onActivityStarted and
 * onActivityStopped keep a counter that isForeground reads. newForm and removeForm maintain the
 * form table that getForm serves. clear() resets this state together with several static caches
 * elsewhere in the library.
 */
package com.vellelia.yeslibrary.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.SparseArrayCompat;

import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.struct.syspara.ParaTableCollection;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.internal.FormBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppProxy extends BaseAppProxyImpl implements IAppProxy, Application.ActivityLifecycleCallbacks {
	private final IAppData appData;
	private final ResourceManager resourceManager;
	/**
	 * Live forms by id: newForm adds, removeForm and clear remove.
	 */
	private final SparseArrayCompat<IForm> formSet = new SparseArrayCompat<IForm>();
	@Nullable
	private List<IPlugin> plugins;
	/**
	 * Started minus stopped activities. Example: moving from activity A to B runs B's onStart
	 * before A's onStop, so the count goes 1, 2, 1 and never drops to 0 in between.
	 */
	private int mActiveActivityCount;

	AppProxy(Application application) {
		super(application);
		this.appData = new AppData(application);
		this.resourceManager = new ResourceManager(this);
		// Only activities started after this registration are counted.
		application.registerActivityLifecycleCallbacks(this);
	}
	@Override
	public Application getContext() {
		return this.context;
	}
	@Override
	public void onLowMemory() {
		this.resourceManager.onLowMemory();
		ImageLoader.cleanMemoryCache();
	}
	@Override
	public IAppData getAppData() {
		return this.appData;
	}
	@Override
	public IMetaFactory getMetaFactory() {
		return this.appData.getMetaFactory();
	}
	@Override
	public ResourceManager getResourceManager() {
		return this.resourceManager;
	}
	@Override
	public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, filter);
	}
	@Override
	public void unregisterLocalReceiver(BroadcastReceiver receiver) {
		LocalBroadcastManager.getInstance(this.context).unregisterReceiver(receiver);
	}
	@Override
	public boolean sendLocalBroadcast(Intent intent) {
		return LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
	}
	@Override
	public void registerPlugin(IPlugin plugin) {
		// Created on first registration, so getPlugins returns null until a plugin has been added.
		if (this.plugins == null) {
			 this.plugins = new ArrayList<IPlugin>();
		}
		this.plugins.add(plugin);
	}
	@Override
	@Nullable
	public List<IPlugin> getPlugins() {
		return this.plugins;
	}
	@Override
	@Nullable
	public IForm getForm(int formToken) {
		return this.formSet.get(formToken);
	}
	@Override
	public IForm newForm(String formKey, @Nullable IContainer container, @Nullable Integer formToken)
			throws Exception {
		IForm oldForm;
		if (formToken == null) {
			oldForm = null;
		} else {
			oldForm = this.formSet.get(formToken);
		}
		// The old form is reused only when the token maps to a form with the same key. Otherwise
		// any old form is handed to FormBuilder and a new one is built.
		if(oldForm != null && oldForm.getKey().equals(formKey) ) {
			return oldForm;
		}
		IForm newForm = FormBuilder.buildForm(this, oldForm, this.getMetaFactory().getMetaForm(formKey), container);
		// The table key is the new form's own id, not formToken, so later getForm and removeForm
		// calls need newForm.getId().
		this.formSet.append(newForm.getId(), newForm);
		return newForm;
	}
	@Override
	public void removeForm(int formToken) {
		this.formSet.remove(formToken);
	}
	@Override
	public void clear() {
		// Clears event routing, root data, forms and resources, then the static rights, parameter
		// table and login state.
		this.appData.getAppEventManager().clear();
		this.appData.getRootData().clear();
		this.formSet.clear();
		this.resourceManager.clear();
		RightsProvider.clearAll();
		ParaTableCollection.setInstance(null);
		LoginUtils.clear();
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
	@Override
	public void onCreate() {
	}
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}
	@Override
	public void onActivityStarted(Activity activity) {
		mActiveActivityCount++;
	}
	@Override
	public void onActivityResumed(Activity activity) {
	}
	@Override
	public void onActivityPaused(Activity activity) {
	}
	@Override
	public void onActivityStopped(Activity activity) {
		mActiveActivityCount--;
	}
	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
	@Override
	public void onActivityDestroyed(Activity activity) {
	}
	@Override
	public boolean isForeground() {
		// True while at least one activity is between onStart and onStop.
		return mActiveActivityCount > 0;
	}
}
