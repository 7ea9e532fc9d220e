/*
 * Plain progress bar that replaces the base position mapping. Style 2 passes the integer value
 * straight through. Other styles subtract the minimum and, when the step is positive, divide by
 * it. When the meta is dynamic, the bar animates toward the target in small timed steps on the
 * main thread instead of jumping. Each new value cancels the animation still running.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressbar;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;

import java.math.BigDecimal;

public class ProgressBar extends BaseProgressBar<MetaProgressBar, IProgressBarImpl> {

    /**
     * Tied to the main looper so each animation tick touches the view on the UI thread. One
     * handler is shared so that removeCallbacksAndMessages can cancel every pending tick.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressBar(MetaProgressBar meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
    }

    @Override
    protected void setImplValue(@NonNull IProgressBarImpl impl, BigDecimal data) {
        // A null value leaves the bar where it is, and super.setImplValue is not called here.
        if (data != null) {
            int point = data.intValue();
            int stepValue = meta.getStepValue();
            if (meta.getStyle() != 2) {
                point -= meta.getMinPos();
                if (stepValue > 0){
                    point /= stepValue;
                }
            }
            if (meta.isDynamic()) {
                dynamicProgress(impl, point);
            } else {
                impl.setProgress(point);
            }
        }
    }

    private void dynamicProgress(@NonNull final IProgressBarImpl impl, final int point) {
        // Drops ticks left over from an earlier animation so two runnables don't move the bar at
        // once.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {

            // Field initialisers run when the runnable is built inside post(), so old is the bar
            // position before this animation starts.
            int old = impl.getProgress();
            float current = old;

            @Override
            public void run() {
                // When the integer part already equals the target, neither branch runs and the
                // animation ends without rescheduling.
                if ((int) current < point) {
                    // Each tick moves 1/40 of the total distance, and ticks are 25 ms apart, so an
                    // animation takes about 40 ticks. Example: from 0 to 80, current rises by 2.0
                    // each tick.
                    current += (point - old) / 40f;
                    // Overshoot is clamped to the target, and no further tick is posted.
                    if (current >= point) {
                        current = point;
                    } else {
                        handler.postDelayed(this, 25);
                    }
                    impl.setProgress((int) current);
                } else if ((int) current > point) {
                    current -= (old - point) / 40f;
                    if (current <= point) {
                        current = point;
                    } else {
                        handler.postDelayed(this, 25);
                    }
                    impl.setProgress((int) current);
                }
            }
        });
    }

    @Override
    public int getComponentType() {
        return 212;
    }
}
