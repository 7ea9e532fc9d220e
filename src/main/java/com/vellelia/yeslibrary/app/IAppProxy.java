/*
 * Application-wide facade over app data, metadata factory, plugins, resources, lifecycle hooks,
 * local broadcasts and a registry of live forms keyed by integer id.
 */
package com.vellelia.yeslibrary.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.List;

public interface IAppProxy extends BaseAppProxy {

    IAppData getAppData();

    IMetaFactory getMetaFactory();

    void onCreate();

    void onLowMemory();

    void onConfigurationChanged(Configuration newConfig);

    Application getContext();

    /**
     * 添加动作插件
     */
    void registerPlugin(IPlugin plugin);

    @Nullable List<IPlugin> getPlugins();

    ResourceManager getResourceManager();

    /**
     * 应用程序是否处于前台
     */
    boolean isForeground();

    /**
     * Creates a form by key, optionally inside a container and under a given id; creation can
     * throw.
     */
    IForm newForm(String formKey, @Nullable IContainer container, @Nullable Integer formId) throws Exception;

    void removeForm(int formID);

    /**
     * FormActivity treats a null result as a lost form and restarts the app.
     */
    @Nullable IForm getForm(int formID);

    boolean sendLocalBroadcast(Intent intent);

    void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter);

    void unregisterLocalReceiver(BroadcastReceiver receiver);

    void clear();
}
