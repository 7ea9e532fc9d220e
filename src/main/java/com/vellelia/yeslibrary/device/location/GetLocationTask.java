/*
 * Requests one fix from the chosen provider, shows a progress indicator while waiting, and resumes
 * the executor with the fix as a JSON object. If no fix arrives before the timeout, it resumes
 * with null instead. run() registers this object for a single update and posts a delayed check on
 * the current looper. onLocationChanged and that check share locationReceived to decide which of
 * them ends the wait.
 */
package com.vellelia.yeslibrary.device.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.base.IForm;

public class GetLocationTask implements Runnable, LocationListener {
    /**
     * Used when the given timeout is zero or negative; e.g. a timeout of -5 gives 1000 ms.
     */
    private static final int DEFAULT_TIMEOUT = 1000;

    private final IForm form;
    private final IExecutor executor;
    private final String provider;
    private final int timeout;

    @Nullable
    private IActivityProgress progress;

    /**
     * Set by onLocationChanged so the timeout runnable returns without removing updates or
     * resuming a second time.
     */
    private boolean locationReceived;


    public GetLocationTask(IForm form, IExecutor executor, String provider, int timeout) {
        this.form = form;
        this.executor = executor;
        if ("gps".equals(provider)) {
            this.provider = provider; // 用户选定GPS，按GPS走下
        } else {
            this.provider = "network";  // 其它情况强制按network获取
        }

        // 超时设置毫秒为单位
        this.timeout = timeout <= 0 ? DEFAULT_TIMEOUT : timeout;
    }

    @Override
    public void run() {
        // Kept in a field so onLocationChanged and resumeExecutor can dismiss it later.
        progress = this.form.getAndroidProxy().getProgress();
        if (progress != null) {
            progress.show(true);
        }

        Activity activity = this.form.getAndroidProxy().getActivity();
        if (activity == null) {
            resumeExecutor(null);
            return;
        }

        final LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            resumeExecutor(null);
            return;
        }

        // The update and the timeout are both delivered on this thread's looper, so locationReceived is
        // written and read on one thread.
        Looper looper = Looper.myLooper();
        // A single update calls the listener at most once, so the success path needs no
        // removeUpdates.
        lm.requestSingleUpdate(this.provider, this, looper);
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (locationReceived) { // 已经定位成功，直接返回
                    return;
                }

                // Unregisters the pending request so a late fix cannot resume the executor after
                // the timeout already has.
                lm.removeUpdates(GetLocationTask.this);
                resumeExecutor(null);
            }
        }, this.timeout);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.locationReceived = true;

        if (this.progress != null) {
            this.progress.dismiss(true);
        }

        try {
            this.executor.resume(LocationHelper.location2Obj(location));
        } catch (Exception e) {
            this.executor.terminate(null, e);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Dismisses the progress first, so the early exits and the timeout close the indicator just as
     * a received fix does.
     */
    private void resumeExecutor(Object arg) {
        if (this.progress != null) {
            this.progress.dismiss(true);
        }

        if (this.executor != null) {
            try {
                this.executor.resume(arg);
            } catch (Exception e) {
                this.executor.terminate(null, e);
            }
        }
    }
}
