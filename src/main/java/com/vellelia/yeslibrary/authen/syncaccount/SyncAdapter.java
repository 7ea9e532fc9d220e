/*
 * Sync adapter whose every run only calls AppInnerInterface.initSync with the Context it was built
 * with. The account, extras, authority, provider client and SyncResult passed in are not used.
 */
package com.vellelia.yeslibrary.authen.syncaccount;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.vellelia.yeslibrary.app.AppInnerInterface;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    private Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        this.context = context;
    }

    //执行同步信息是onPerformSync
    @Override
    public void onPerformSync(Account account, Bundle bundle, String authority, ContentProviderClient
            contentProviderClient, SyncResult syncResult) {

        // Runs on the thread the framework starts for the sync, not on the UI thread.
        AppInnerInterface.initSync(context);
    }

}
