/*
 * Toggles the Activity's R.id.form_progress_layout overlay between VISIBLE and GONE, with the same
 * show and dismiss contract as the dialog variant. Immediate calls run the task directly on the
 * caller's thread; otherwise the task is posted to the main looper after 250 ms. Each call first
 * cancels the opposite pending task. If the activity has no such view, only the isShow flag
 * changes, and exceptions in either task are caught and logged.
 */
package com.vellelia.yeslibrary.ui.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.util.LogUtils;

public class ActivityProgressImpl implements IActivityProgress {

    @Nullable
    private FrameLayout barBack;// 遮盖及进度条背景
    private final Handler handler;
    /**
     * Starts true, before any task has run.
     */
    private boolean isShow = true;

    public ActivityProgressImpl(Activity activity) {
        barBack = (FrameLayout) activity.findViewById(R.id.form_progress_layout);
        handler = new Handler(Looper.getMainLooper());
    }

    private static final int delay = 250;
    public final void show(boolean immediately) {
        handler.removeCallbacks(dismissTask);
        if (immediately) {
            // Runs synchronously on the calling thread, unlike the delayed path, which runs on the
            // main looper.
            showTask.run();
        } else {
            handler.postDelayed(showTask, delay);
        }
    }

    public final void dismiss(boolean immediately) {
        handler.removeCallbacks(showTask);
        if (immediately) {
            dismissTask.run();
        } else {
            handler.postDelayed(dismissTask, delay);
        }
    }

    private final Runnable showTask = new Runnable() {
        public void run() {
            try {
                isShow = true;
                if (barBack != null && barBack.getVisibility() != View.VISIBLE) {
                    barBack.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                LogUtils.printStackTrace(e);
            }
        }
    };

    private final Runnable dismissTask = new Runnable() {
        public void run() {
            try {
                if (barBack != null && barBack.getVisibility() == View.VISIBLE) {
                    barBack.setVisibility(View.GONE);
                }
                isShow = false;
            } catch (Throwable e) {
                LogUtils.printStackTrace(e);
            }
        }
    };

    @Override
    public boolean isShow() {
        return isShow;
    }

    public void setBarVisible(boolean visible) {
        if (barBack != null) {
            // Sets the overlay directly without cancelling pending tasks or updating isShow, so a
            // posted task can later override it and isShow can differ from what is shown.
            barBack.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
