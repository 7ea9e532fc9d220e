/*
 * Encrypts a string with the application's RSA public key. When the caller says no key is held
 * yet, it first fetches the key from the server in the background.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class EncryptPasswordJob extends BaseAsyncJob<String> {
    private final IForm form;
    private final IAppData appData;
    private final String src;
    private final boolean hasPublicKey;

    public EncryptPasswordJob(IForm form, IAppData appData, String src, boolean hasPublicKey) {
        this.form = form;
        this.appData = appData;
        this.src = src;
        this.hasPublicKey = hasPublicKey;
    }

    @Override
    public String doInBackground() throws Exception {
        if (!hasPublicKey) {
            IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
            return proxy.getPublicKey();
        } else {
            // When the key is already held, no server call is made and onPostExecute ignores this
            // result.
            return super.doInBackground();
        }
    }

    @Override
    public Object onPostExecute(String publickKey) throws Exception {
        // A fetched key is stored only when non-null; otherwise encryption uses whatever key
        // appData already holds.
        if (!hasPublicKey && publickKey != null) {
            appData.setPublicKey(publickKey);
        }
        return appData.encryptByPublic(src, appData.getPublicKey());
    }
}
