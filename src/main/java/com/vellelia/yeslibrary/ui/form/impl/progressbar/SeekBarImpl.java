/*
 * Wraps a seek bar in a FrameLayout so it can be used where an ISeekBarImpl is expected. The
 * constructor builds the inner AppCompatSeekBar from the same attributes and style, centers it at
 * full width, and adds it as the only child. Every interface call is forwarded to that inner seek
 * bar except setIndeterminate, which does nothing.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.vellelia.yeslibrary.compat.AppCompatSeekBar;

public class SeekBarImpl extends FrameLayout implements ISeekBarImpl {

    /**
     * The single child that holds all progress state; the frame itself keeps none.
     */
    private AppCompatSeekBar seekBar;

    public SeekBarImpl(Context context) {
        this(context, null);
    }

    public SeekBarImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Given the same attrs and style as the frame, so XML attributes set on this view also
        // configure the inner seek bar.
        seekBar = new AppCompatSeekBar(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        seekBar.setLayoutParams(params);
        // getThumb needs API 16; padding each side by half the thumb's intrinsic width, for
        // example 16px for a 32px thumb, leaves room for half the thumb at each end of the track.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Drawable drawable = seekBar.getThumb();
            if (drawable != null) {
                seekBar.setPadding(drawable.getIntrinsicWidth() / 2, 0, drawable.getIntrinsicWidth() / 2, 0);
            }
        }
        addView(seekBar);
    }

    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    @Override
    public Drawable getTickMark() {
        return seekBar.getTickMark();
    }

    @Override
    public void setIndeterminate(boolean b) {

    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        seekBar.setProgressDrawable(drawable);
    }

    @Override
    public Drawable getProgressDrawable() {
        return seekBar.getProgressDrawable();
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        seekBar.setIndeterminateDrawable(drawable);
    }

    @Override
    public void setProgress(int i) {
        seekBar.setProgress(i);
    }

    @Override
    public void setMax(int max) {
        seekBar.setMax(max);
    }

    @Override
    public int getProgress() {
        return seekBar.getProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the enabled state down so the inner seek bar stops or resumes taking input along
        // with the frame.
        for (int x = 0; x < getChildCount(); x++) {
            getChildAt(x).setEnabled(enabled);
        }
    }
}
