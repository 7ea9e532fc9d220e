/*
 * Logs in through LoginUtils.login off the UI thread and maps the outcome to two optional
 * callbacks. Only a Boolean TRUE runs onSuccess. FALSE, null or a thrown exception runs onFail,
 * and for an exception the base class first shows an error dialog.
 */
package com.vellelia.yeslibrary.authen;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LoginUtils;

import java.util.Map;

class LoginTask extends BaseLoginTask<Object, Void, Boolean> {

    @Nullable
    private final Runnable onSuccess;
    @Nullable
    private final Runnable onFail;

    LoginTask(Context context, @Nullable Runnable onSuccess, @Nullable Runnable onFail) {
        super(context);
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    @SuppressWarnings("unchecked")
    Boolean myDoInBackground(Object[] params) throws Exception {
        // Login.doOK fixes these parameter positions; a wrong order or type throws
        // ClassCastException, which the base class reports as an error.
        return LoginUtils.login((IAppProxy) params[0], (String) params[1], (String) params[2],
                (Long) params[3], (Long) params[4], (String) params[5], (Map<String, Object>) params[6]);
    }

    @Override
    void myOnPostExecute(Boolean result) throws Exception {
        if (result != null && result) {
            if (this.onSuccess != null) {
                this.onSuccess.run();
            }
        } else {
            if (this.onFail != null) {
                this.onFail.run();
            }
        }
    }

    @Override
    void onException() {
        if (this.onFail != null) {
            this.onFail.run();
        }
    }
}
