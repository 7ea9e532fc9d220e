/*
 * Seek bar that hands tick mark loading, drawing and drawable state to a helper created once in
 * the constructor and kept for the view's life.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A {@link SeekBar} that delegates its tick mark handling to {@link AppCompatSeekBarHelper}.
 */
public class AppCompatSeekBar extends SeekBar {

    private final AppCompatSeekBarHelper mAppCompatSeekBarHelper;

    public AppCompatSeekBar(Context context) {
        this(context, null);
    }

    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        // The two shorter constructors chain here with appcompat's seekBarStyle as the default
        // style attribute.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public AppCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mAppCompatSeekBarHelper = new AppCompatSeekBarHelper(this);
        mAppCompatSeekBarHelper.loadFromAttributes(attrs, defStyleAttr);

    }

    @Override
    public Drawable getTickMark() {
        return mAppCompatSeekBarHelper.getTickMark();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Tick marks are drawn before super, so the track and thumb the superclass draws land on
        // top of them.
        mAppCompatSeekBarHelper.drawTickMarks(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The helper runs after super so it updates its drawables once the view's own drawable
        // state is refreshed.
        mAppCompatSeekBarHelper.drawableStateChanged();
    }

    @Override
    @RequiresApi(11)
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();

        mAppCompatSeekBarHelper.jumpDrawablesToCurrentState();
    }
}
