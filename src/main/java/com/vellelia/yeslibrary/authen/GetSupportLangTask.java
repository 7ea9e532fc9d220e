/*
 * Fetches the supported-language list off the UI thread, through a service proxy built from the
 * given IAppProxy, and hands it to onSuccess when the task finishes. If the fetch or onSuccess
 * throws, the base class shows an error dialog and then runs onFail if one was given.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.PairItemList;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;

class GetSupportLangTask extends BaseLoginTask<Object, Void, PairItemList> {

    private final IAppProxy proxy;
    private final Consumer<PairItemList> onSuccess;
    @Nullable
    private final Runnable onFail;

    GetSupportLangTask(IAppProxy proxy, Context context, Consumer<PairItemList> onSuccess, @Nullable Runnable onFail) {
        super(context);
        this.proxy = proxy;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    PairItemList myDoInBackground(Object[] params) throws Exception {
        // The task's params are ignored, and Login.getSupportLang executes it with none.
        return ServiceProxyFactory.newServiceProxy(null, proxy).getSupportLang();
    }

    @Override
    void myOnPostExecute(PairItemList result) throws Exception {
        this.onSuccess.accept(result);
    }

    @Override
    void onException() {
        if (onFail != null) {
            onFail.run();
        }
    }
}
