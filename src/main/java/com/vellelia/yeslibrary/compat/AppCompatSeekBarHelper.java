/*
 * Holds the tick-mark drawable and its tint for a SeekBar and draws it over the track. The owning
 * view creates the helper, calls loadFromAttributes while it is built, then forwards drawing,
 * drawable-state changes and state jumps to drawTickMarks, drawableStateChanged and
 * jumpDrawablesToCurrentState. The tint list and mode, once set, are applied to every tick mark
 * that setTickMark installs, and the view is set as the drawable's callback so the mark can redraw
 * it.
 */
package com.vellelia.yeslibrary.compat;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Gives a SeekBar appcompat's tick marks: the app:tickMark drawable (tinted by app:tickMarkTint
 * and app:tickMarkTintMode) is drawn at every progress step along the track.
 */
class AppCompatSeekBarHelper {

    private final SeekBar mView;
    @Nullable
    private Drawable mTickMark;
    @Nullable
    private ColorStateList mTickMarkTintList = null;
    @Nullable
    private PorterDuff.Mode mTickMarkTintMode = null;

    AppCompatSeekBarHelper(SeekBar view) {
        mView = view;
    }

    /**
     * The thumb is replaced only when the attribute is present and resolves to a drawable, so the
     * SeekBar's own thumb stays otherwise.
     */
    void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.AppCompatSeekBar_android_thumb)) {
                Drawable thumb = a.getDrawable(R.styleable.AppCompatSeekBar_android_thumb);
                if (thumb != null) {
                    mView.setThumb(thumb);
                }
            }
            // The tick mark is set before the tint values are read, so setTickMark cannot tint it
            // yet; the applyTickMarkTint call at the end does that.
            setTickMark(a.getDrawable(R.styleable.AppCompatSeekBar_tickMark));
            if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
                mTickMarkTintMode = parseTintMode(a.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1));
            }
            if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
                mTickMarkTintList = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            }
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if reading an
            // attribute throws.
            a.recycle();
        }
        applyTickMarkTint();
    }

    /**
     * The values of appcompat's tintMode attribute.
     */
    @Nullable
    private static PorterDuff.Mode parseTintMode(int value) {
        // An unlisted value gives null, which leaves the tint mode unset.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return null;
        }
    }

    private void setTickMark(@Nullable Drawable tickMark) {
        // The old drawable is detached so it can no longer invalidate this view.
        if (mTickMark != null) {
            mTickMark.setCallback(null);
        }
        mTickMark = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(mView);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(mView));
            if (tickMark.isStateful()) {
                tickMark.setState(mView.getDrawableState());
            }
            applyTickMarkTint();
        }
        mView.invalidate();
    }

    private void applyTickMarkTint() {
        if (mTickMark != null && (mTickMarkTintList != null || mTickMarkTintMode != null)) {
            // Mutating first keeps the tint off other drawables that share this one's constant
            // state; the field then holds the wrapped drawable.
            mTickMark = DrawableCompat.wrap(mTickMark.mutate());
            if (mTickMarkTintList != null) {
                DrawableCompat.setTintList(mTickMark, mTickMarkTintList);
            }
            if (mTickMarkTintMode != null) {
                DrawableCompat.setTintMode(mTickMark, mTickMarkTintMode);
            }
            if (mTickMark.isStateful()) {
                mTickMark.setState(mView.getDrawableState());
            }
        }
    }

    @Nullable
    Drawable getTickMark() {
        return mTickMark;
    }

    /**
     * One mark for every progress value from 0 to max, spread evenly over the track between the
     * paddings and centred on its height.
     */
    void drawTickMarks(Canvas canvas) {
        if (mTickMark == null) {
            return;
        }
        // Max is the number of gaps, so max 4 gives five marks; a max of 0 or 1 draws none.
        int count = mView.getMax();
        if (count <= 1) {
            return;
        }
        int w = mTickMark.getIntrinsicWidth();
        int h = mTickMark.getIntrinsicHeight();
        // A drawable without intrinsic size reports -1 and gets 2 by 2 pixel bounds.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        // Bounds are centred on the origin, so each translation below puts a mark's centre on its
        // position.
        mTickMark.setBounds(-halfW, -halfH, halfW, halfH);
        // Width 220, paddings 10 each, max 4: spacing 50, marks centred at x 10, 60, 110, 160,
        // 210.
        float spacing = (mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight()) / (float) count;
        int saveCount = canvas.save();
        canvas.translate(mView.getPaddingLeft(), mView.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            mTickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        // Undoes all the translations so later drawing uses the view's own coordinates.
        canvas.restoreToCount(saveCount);
    }

    void drawableStateChanged() {
        Drawable tickMark = mTickMark;
        // setState reports whether the appearance changed, and only then is a redraw requested.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(mView.getDrawableState())) {
            mView.invalidateDrawable(tickMark);
        }
    }

    void jumpDrawablesToCurrentState() {
        if (mTickMark != null) {
            mTickMark.jumpToCurrentState();
        }
    }
}
