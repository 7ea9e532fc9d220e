/*
 * Registers one app account with the system AccountManager and turns on automatic sync for it.
 * Sync is set first for the contacts provider and then, on a periodic schedule, for the app's own
 * sync authority. Both methods act on the single Account built in the constructor.
 */
package com.vellelia.yeslibrary.authen.syncaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

/**
 * 负责创建账户同步管理器
 * syncAutomatic 进行同步信息操作
 */
public class AccountHelp {
    private Context context;
    private Account account;

    public AccountHelp(Context context) {
        this.context = context;
        account = new Account("Yigo", "com.vellelia.yeslibrary.account");
    }

    public void addAccount() {
        AccountManager accountManager = AccountManager.get(context);
        accountManager.addAccountExplicitly(account, "Yigo", null);
        //setSyncAutomatically字面意思，自动同步，有可能自动进行这个方法，这里setSyncAutomatically只是信息保存，syncAutomatic真正进行同步操作
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);//设置通讯录为自动同步
    }

    public void syncAutomatic() {
        //setSyncAutomatically字面意思，自动同步授权，有可能自动进行这个方法，这里setSyncAutomatically只是信息保存，syncAutomatic真正进行同步操作
        ContentResolver.setSyncAutomatically(account, "com.vellelia.yeslibrary.sync", true); //设置自定义sync自动同步
        // The interval of 20000 seconds is roughly five and a half hours, and each sync is
        // requested with an empty extras Bundle.
        ContentResolver.addPeriodicSync(account, "com.vellelia.yeslibrary.sync", new Bundle(), 20000); //syncAutomatic 进行同步信息操作,间隔是秒
    }
}
