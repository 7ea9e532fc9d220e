package com.vellelia.yeslibrary.authen.syncaccount;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the manifest declares for the account authenticator; the system binds it to
 * reach Authenticator.
 */
public class AuthenticatorService extends Service {
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
