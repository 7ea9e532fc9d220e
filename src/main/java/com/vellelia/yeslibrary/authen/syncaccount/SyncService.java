package com.vellelia.yeslibrary.authen.syncaccount;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the manifest declares for the sync adapter of authority
 * com.vellelia.yeslibrary.sync; the system binds it to run SyncAdapter.
 */
public class SyncService extends Service {
    private static final Object LOCK = new Object();
    private static SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // One adapter for the process, as the sync framework expects.
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
