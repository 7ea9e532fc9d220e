package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

/**
 * Shows the progress as a number in a text view. Drawables are ignored.
 */
public class NumberProgressImpl extends AppCompatTextView implements INumberProgressImpl, ITextViewImpl {

    private int mProgress;
    private int mMax = 100;
    private int mMin = 0;
    private boolean indeterminate;
    private int mStepValue = 1;
    /**
     * Counts the started count loops; a loop runs on only while it is the latest one.
     */
    private int mAnimationRun;

    public NumberProgressImpl(Context context) {
        this(context, null);
    }

    public NumberProgressImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The initial text is "0", a plain integer that setValAnimation can parse.
        setText(String.valueOf(0));
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {

    }

    @Override
    public Drawable getProgressDrawable() {
        return null;
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {

    }

    @Override
    public void setProgress(int i) {
        // Rounds toward zero to a multiple of the step, then clamps to min..max. For example, step
        // 5 and value 23 give 20.
        int realValue = (i / mStepValue) * mStepValue;
        if (realValue < mMin) {
            realValue = mMin;
        } else if (realValue > mMax) {
            realValue = mMax;
        }
        mProgress = realValue;
        setText(String.valueOf(realValue));
    }

    @Override
    public void setMax(int max) {
        mMax = max;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            setValAnimation();
        }
    }

    /**
     * Counts up by the step every 20 ms, reading the current text back as the value; mProgress is
     * left unchanged. Past max it wraps by the overshoot. For example, with min 0, max 100 and
     * step 3, 99 becomes 102 and is shown as 2. The runnable reposts itself until indeterminate is
     * cleared or a newer loop is started.
     */
    private void setValAnimation() {
        final int run = ++mAnimationRun;
        post(new Runnable() {
            @Override
            public void run() {
                if (!indeterminate || run != mAnimationRun) {
                    return;
                }
                int curVal = Integer.parseInt((String) getText());
                int realVal = curVal + mStepValue;
                if (realVal < mMin) {
                    realVal = mMin;
                } else if (realVal > mMax) {
                    realVal = realVal - mMax + mMin;
                }
                setText(String.valueOf(realVal));
                postDelayed(this, 20);
            }
        });
    }

    @Override
    public void setMin(int min) {
        mMin = min;
    }

    @Override
    public void setStepValue(int stepValue) {
        mStepValue = stepValue;
    }

    @Override
    public void disableKeyboard() {

    }

    @Override
    public void addBadge(int showCount) {

    }

    @Override
    public void removeBadge() {

    }

}
