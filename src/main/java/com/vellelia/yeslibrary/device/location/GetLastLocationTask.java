/*
 * Reads the provider's last known location without requesting a new fix and passes it to the
 * executor as a JSON object. If the activity or the location service is missing, the executor is
 * resumed with null. If converting the location or resuming throws, the executor is terminated
 * with that exception.
 */
package com.vellelia.yeslibrary.device.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class GetLastLocationTask implements Runnable {

    private final IForm form;
    private final IExecutor executor;
    private final String provider;

    public GetLastLocationTask(IForm form, IExecutor executor, String provider) {
        this.form = form;
        this.executor = executor;
        // Any provider string other than "gps", including null, becomes "network".
        if ("gps".equals(provider)) {
            this.provider = provider; // 用户选定GPS，按GPS走下
        } else {
            this.provider = "network";  // 其它情况强制按network获取
        }
    }

    @Override
    public void run() {
        Activity activity = this.form.getAndroidProxy().getActivity();
        if (activity == null) {
            resumeExecutor(null);
            return;
        }

        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            resumeExecutor(null);
            return;
        }

        // Null when the provider has no cached fix; location2Obj then yields an empty object.
        Location l = lm.getLastKnownLocation(this.provider);
        try {
            this.executor.resume(LocationHelper.location2Obj(l));
        } catch (Exception e) {
            this.executor.terminate(null, e);
        }
    }

    /**
     * Null-tolerant resume used by the early exits.
     */
    private void resumeExecutor(Object arg) {
        if (this.executor != null) {
            try {
                this.executor.resume(arg);
            } catch (Exception e) {
                this.executor.terminate(null, e);
            }
        }
    }
}
