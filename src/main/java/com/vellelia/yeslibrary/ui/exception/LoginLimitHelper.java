/*
 * Counts failed password logins in the private "LoginError" SharedPreferences file and, once a
 * configured count is reached, stores a deadline before which login is refused. needPopLimit
 * checks that deadline and throws the private LimitLoginException while it lies ahead. setLimit
 * later receives that throwable, or a password NetWorkException, updates the shared keys
 * PassErrorSum, PassErrorTime and ResetTime, and returns false after showing a dialog with the
 * remaining milliseconds.
 */
package com.vellelia.yeslibrary.ui.exception;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.proxy.NetWorkException;
import com.vellelia.yeslibrary.ui.form.internal.LoginLimitDialogFgm;

public class LoginLimitHelper {
    private static class LimitLoginException extends Exception{
        public LimitLoginException(){
            super();
        }
    }
    public static final String LOGINERROR = "LoginError";
    private static final String PASSERRORSUM = "PassErrorSum";
    public static final String PASSERRORTIME = "PassErrorTime";
    private static final String RESETTIME = "ResetTime";
    /**
     * Thirty minutes in milliseconds (1,800,000); each failure pushes the counter's reset deadline
     * this far ahead.
     */
    private static final int reset = 30*60*1000;

    /**
     * Returns true when login handling may go on, false when the limit dialog was shown instead.
     */
    static boolean setLimit(FragmentActivity mainActivity, Throwable t) throws Exception {
        IAppProxy iAppProxy = DefaultApplication.getAppProxy(mainActivity);
        SharedPreferences sp = iAppProxy.getContext().getSharedPreferences(LOGINERROR, Context.MODE_PRIVATE);
        MetaMobileDef metaMobileDef = iAppProxy.getAppData().getMetaFactory().getMobileDef(null);
        // Without a mobile definition no limits are configured, so login is allowed.
        if (metaMobileDef==null){
            return true;
        }
        long currentTime = System.currentTimeMillis();
        int arrowError = metaMobileDef.getPassErrorCount();
        int enableTime = metaMobileDef.getPassEnableTime();
        if (t instanceof LimitLoginException)
        {
            long limitTime = -1; //限制免登陆时间
            limitTime = sp.getLong(PASSERRORTIME, limitTime);
            popLimitHint(mainActivity, currentTime, limitTime);
            return false;
        } else if (t instanceof NetWorkException && ((NetWorkException) t).passError() && arrowError != 0){
            long resetTime = sp.getLong(RESETTIME, 0);
            // A stale or absent reset time (default 0) restarts the count from zero.
            if (resetTime<currentTime){
                sp.edit().remove(PASSERRORSUM).apply();
            }
            sp.edit().putLong(RESETTIME,(currentTime+reset)).apply(); //限制密码错误时间
            int sum = sp.getInt(PASSERRORSUM, 0);
            sp.edit().putInt(PASSERRORSUM,(++sum)).apply();
            // Example: limit 3, failures within 30 minutes give sum 1, 2, 3, and the third locks;
            // with enableTime 300 the deadline is now + 300,000 ms.
            if (sum >= arrowError)
            {
                // Cleared so counting starts fresh after the lockout ends.
                sp.edit().remove(PASSERRORSUM).apply();
                // The long literal keeps the seconds-to-milliseconds product from overflowing int.
                long limitTime = currentTime+enableTime*1000L;
                sp.edit().putLong(PASSERRORTIME,limitTime).apply(); //限制免登陆时间

                popLimitHint(mainActivity, currentTime, limitTime);
                return false;
            }
        }
        return true;
    }

    private static void popLimitHint(FragmentActivity mainActivity, long currentTime, long limitTime) {
        LoginLimitDialogFgm loginLimitDialogFgm = new LoginLimitDialogFgm();
        Bundle b = new Bundle();
        b.putLong("LimitTime", limitTime-currentTime);
        loginLimitDialogFgm.setArguments(b);
        // With a null activity the dialog is built but never shown.
        if (mainActivity != null)
            loginLimitDialogFgm.show(mainActivity.getSupportFragmentManager(), "LoginLimit");
    }

    public static void needPopLimit(IAppProxy iAppProxy) throws Exception{
        SharedPreferences sp = iAppProxy.getContext().getSharedPreferences(LOGINERROR, Context.MODE_PRIVATE);

        long currentTime = System.currentTimeMillis();
        long limitTime = -1; //限制免登陆时间
        limitTime = sp.getLong(PASSERRORTIME, limitTime);
        // -1 means no lockout was ever stored; an expired deadline is left in place.
        if (limitTime == -1 || currentTime >= limitTime){
            return;
        }
        throw new LimitLoginException();
    }
}
