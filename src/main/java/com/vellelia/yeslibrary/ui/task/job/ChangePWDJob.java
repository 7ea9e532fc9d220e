/*
 * Sends a password change for one operator to the server from a background job, RSA-encrypting
 * both the old and the new password with the server's public key when the server supplies one.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.encrypt.RSA;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.proxy.IServiceProxy;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import org.apache.commons.codec.binary.Hex;

public class ChangePWDJob extends BaseAsyncJob {
    private final IForm form;
    private final long operatorID;
    private final String oldPWD;
    private final String newPWD;

    public ChangePWDJob(IForm form, long operatorID, String oldPWD, String newPWD) {
        this.form = form;
        this.operatorID = operatorID;
        this.oldPWD = oldPWD;
        this.newPWD = newPWD;
    }

    @Override
    public Object doInBackground() throws Exception {
        IServiceProxy proxy = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy());
        String key = proxy.getPublicKey();
        String oldPWD = this.oldPWD;
        // With a non-empty key, the password is RSA-encrypted and turned into lowercase hex text,
        // so a 128-byte ciphertext becomes 256 characters; that text is then Base64-encoded. With
        // a null or empty key, the plain password is sent unchanged.
        if (key != null && !key.isEmpty()) {
            byte[] oldPWDBytes = RSA.encryptByPublic(oldPWD.getBytes(), key);
            oldPWDBytes = (new String(Hex.encodeHex(oldPWDBytes))).getBytes();
            oldPWDBytes = Base64.encode(oldPWDBytes);
            oldPWD = new String(oldPWDBytes);
        }

        String newPWD = this.newPWD;
        // The new password goes through the same steps with the same key.
        if (key != null && !key.isEmpty()) {
            byte[] newPWDBytes = RSA.encryptByPublic(newPWD.getBytes(), key);
            newPWDBytes = (new String(Hex.encodeHex(newPWDBytes))).getBytes();
            newPWDBytes = Base64.encode(newPWDBytes);
            newPWD = new String(newPWDBytes);
        }
        proxy.changePWD(operatorID, oldPWD, newPWD);
        return super.doInBackground();
    }
}
