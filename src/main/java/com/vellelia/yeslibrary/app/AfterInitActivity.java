/*
 * Activity base class that, when the app comes back from the background, rechecks on a worker
 * thread whether the app's stored MD5 still matches the server for its app key. A mismatch shows
 * an uncancellable dialog whose OK button restarts the app. A match while single login is in force
 * runs the logout result handling. Subclasses override isOffLine to pass an offline flag into that
 * check.
 */
package com.vellelia.yeslibrary.app;

import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.BaseDialog;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class AfterInitActivity extends BaseActivity {
    @Override
    protected void onRestart() {
        super.onRestart();
        // The empty branch skips the check while the app is in the foreground, so it runs only on
        // a restart after backgrounding.
        if (DefaultApplication.getAppProxy(this).isForeground()) ;
        else {
            AsyncJobUtils.postAsync(this, new BaseAsyncJob<Boolean>() {
                private boolean singleLogin;

                @Override
                public Boolean doInBackground() throws Exception {
                    IAppProxy proxy = DefaultApplication.getAppProxy(AfterInitActivity.this);
                    // Captured in the background step so onPostExecute can read it once the MD5
                    // check succeeds.
                    singleLogin = LoginUtils.singleLogin(proxy);
                    IServiceProxy serviceProxy = ServiceProxyFactory.newServiceProxy(null, proxy);
                    IAppData appData = proxy.getAppData();
                    return serviceProxy.checkMD5(appData.getMd5(), appData.getAppKey(), AfterInitActivity.this.isOffLine());
                }

                @Override
                public Object onPostExecute(Boolean result) throws Exception {
                    // A false result means the MD5 check failed; the dialog cannot be cancelled,
                    // so the user must restart.
                    if (!result) {
                        final BaseDialog errorDialog = DialogHelper.getErrorDialog(AfterInitActivity.this);
                        errorDialog.setCancelable(false)
                            .setMessage(R.string.message_restart)
                            .setYesButton(R.string.message_ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppProxyHelper.restartApp(AfterInitActivity.this);
                                    errorDialog.dismiss();
                                }
                            })
                            .show(AfterInitActivity.this);
                    } else {
                        if (singleLogin) {
                            AppProxyHelper.onLogoutActivityResult(AfterInitActivity.this);
                        }
                    }
                    return super.onPostExecute(result);
                }
            }, null);
        }
    }

    protected boolean isOffLine() {
        return false;
    }

}
