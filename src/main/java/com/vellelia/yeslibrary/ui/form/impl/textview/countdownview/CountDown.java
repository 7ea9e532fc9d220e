/*
 * Holds one countdown's state: seconds left, maximum, repeat flag, a tick divider and a lifecycle
 * state that goes from UN_START to START, possibly PAUSE, and then END. The owner drives it
 * through countdown(), which reports to the listener. The current time starts as null and must be
 * set before the first tick.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

public class CountDown {
    private int mId;
    private boolean mIsRepeat;
    private Integer mMaxTime;
    private Integer mCurrentTime = null;
    private int mStep;
    private int remainingTicks;

    private final OnCountDownListener mOnCountDownListener;

    private CountDownState countDownState = CountDownState.UN_START;

    public enum CountDownState {
        UN_START,
        START,
        END,
        PAUSE
    }

    CountDown(int viewId, boolean isRepeat, Integer maxTime, int step,
              OnCountDownListener onCountDownListener) {

        this.mId = viewId;
        this.mIsRepeat = isRepeat;
        this.mMaxTime = maxTime;
        this.mOnCountDownListener = onCountDownListener;
        this.mStep = step;
        this.remainingTicks = this.mStep;
    }

    /**
     * Lowers the time once every mStep calls. With a step of 3, the first two calls only count
     * remainingTicks down to 1, and the third call resets it and takes off a second. A step of 0
     * makes every call return at once.
     */
    synchronized void countdown() {
        if (remainingTicks > 1) {
            remainingTicks--;
            return;
        } else if (remainingTicks == 0) {
            return;
        }
        remainingTicks = mStep;

        if (mCurrentTime >= 1) {
            mCurrentTime = mCurrentTime - 1;
        }

        // Tick, finish, the END state and the repeat reset all happen only when a listener is
        // present.
        if (mOnCountDownListener != null) {
            mOnCountDownListener.onTick(this);

            // At zero, onFinish sees the END state. With repeat on, the time then refills to the
            // maximum and the state returns to START, so the next tick carries on.
            if (mCurrentTime == 0) {
                countDownState = CountDownState.END;
                mOnCountDownListener.onFinish(this);
                if (mIsRepeat) {
                    countDownState = CountDownState.START;
                    mCurrentTime = this.mMaxTime;
                }
            }
        }
    }

    public synchronized void setCurrentTime(Integer currentTime) {
        // Clamps only against the maximum. With a maximum of 60, a value of 90 becomes 60, while
        // values below zero are kept.
        mCurrentTime = currentTime > mMaxTime ? mMaxTime : currentTime;
    }

    public Integer getCurrentTime() {
        return mCurrentTime;
    }

    Integer getMaxTime() {
        return mMaxTime;
    }


    public boolean isStart() {
        return countDownState == CountDownState.START;
    }

    public boolean isStarted() {
        return countDownState != CountDownState.UN_START;
    }

    public boolean isEnd() {
        return countDownState == CountDownState.END;
    }

    /**
     * Sets START from any state, including END, without resetting the current time.
     */
    public void startCountDown() {
        countDownState = CountDownState.START;
    }

    public synchronized void PauseCountDown() {
        if (countDownState == CountDownState.START) {
            countDownState = CountDownState.PAUSE;
        }
    }

    public void resumeCountDown() {
        if (countDownState == CountDownState.PAUSE) {
            countDownState = CountDownState.START;
        }
    }


    public int getId() {
        return mId;
    }


    public interface OnCountDownListener {
        void onTick(CountDown countDown);

        void onFinish(CountDown countDown);

    }
}
