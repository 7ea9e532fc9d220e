/*
 * Chooses the print proxy from the app's mode: local mode gets a LocalPrintServiceProxy, otherwise
 * a RemotePrintServiceProxy, and both are built from the same form, which may be null, and the
 * same app proxy.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.proxy.local.LocalPrintServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

public class PrintServiceProxyFactory {

    public static IPrintServiceProxy newServiceProxy(@Nullable IForm form, IAppProxy appProxy) throws Exception {
        if (appProxy.getAppData().isLocalMode()) {
            return new LocalPrintServiceProxy(form, appProxy);
        } else {
            return new RemotePrintServiceProxy(form, appProxy);
        }
    }

}
