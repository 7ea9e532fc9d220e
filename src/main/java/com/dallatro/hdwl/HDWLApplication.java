/*
 * On devices at API level 20 or below, installs MultiDex as the base context attaches, before
 * other app code loads classes.
 */
package com.dallatro.hdwl;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.vellelia.yeslibrary.app.DefaultApplication;

public class HDWLApplication extends DefaultApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            MultiDex.install(this);
        }
    }
}
