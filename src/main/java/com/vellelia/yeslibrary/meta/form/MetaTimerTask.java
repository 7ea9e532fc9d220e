/*
 * Holds the settings of a script that the form runs on a timer: the start delay, whether it
 * repeats and with what period, whether it is enabled, and whether its errors are thrown. The
 * script itself comes from MetaBaseScript, which receives its tag through TAG_NAME in the
 * constructor. clone copies the base through super.clone and then sets the five timer fields on
 * the copy.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

/**
 * A script that the form runs after a delay, once or every period (milliseconds).
 */
public class MetaTimerTask extends MetaBaseScript {
    public static final String TAG_NAME = "TimerTask";

    private int delay = 0;
    private boolean repeat = false;
    /**
     * The default period is 60000 ms, which is one minute between runs when repeat is set.
     */
    private int period = 60000;
    private boolean enable = true;
    private boolean throwException = true;

    public MetaTimerTask() {
        super(TAG_NAME);
    }

    public int getDelay() {
        return this.delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getPeriod() {
        return this.period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isThrowException() {
        return this.throwException;
    }

    public void setThrowException(boolean throwException) {
        this.throwException = throwException;
    }

    /**
     * Read as soon as it is made, so that its collection keys it by its key.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }

    @Override
    public MetaTimerTask clone() {
        // super.clone carries the script content, and the timer fields are then set one by one.
        // Any field added to this class must be copied here too, or the clone keeps its default
        // value.
        MetaTimerTask copy = (MetaTimerTask) super.clone();
        copy.setDelay(this.delay);
        copy.setRepeat(this.repeat);
        copy.setPeriod(this.period);
        copy.setEnable(this.enable);
        copy.setThrowException(this.throwException);
        return copy;
    }

    @Override
    public MetaTimerTask newInstance() {
        return new MetaTimerTask();
    }
}
