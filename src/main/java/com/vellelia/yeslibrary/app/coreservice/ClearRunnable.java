/*
 * Clears stored settings through SettingOption.clearMate and then clears the app proxy's state.
 * Any exception is passed to AppInnerInterface.catchInitErrorIntent instead of propagating.
 */
package com.vellelia.yeslibrary.app.coreservice;

import android.content.Context;

import com.vellelia.yeslibrary.app.AppInnerInterface;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.SettingOption;

class ClearRunnable implements Runnable {
    private final Context context;

    ClearRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            SettingOption.clearMate(context);
            IAppProxy appProxy = DefaultApplication.getAppProxy(context);
            appProxy.clear();
        } catch (Exception e) {
            AppInnerInterface.catchInitErrorIntent(context, e);
        }
    }
}
