/*
 * Wraps one optional drawable and forwards nearly every Drawable call to it, giving empty-drawable
 * answers (nothing drawn, zero or -1 sizes, transparent opacity) when none is set. The wrapper is
 * also the wrapped drawable's callback, so that drawable's invalidate and schedule requests reach
 * whatever holds the wrapper. setWrappedDrawable is the only place the wrapped drawable changes;
 * it detaches the old one and copies the wrapper's bounds, state, level and visibility onto the
 * new one, so a swap can happen at any time. Bounds and level reach the wrapped drawable through
 * the base class hooks onBoundsChange and onLevelChange.
 */
package com.vellelia.yeslibrary.compat;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * A drawable that passes drawing, bounds, state, level and padding on to the drawable it wraps,
 * and passes that drawable's invalidation back to its own callback. Subclasses override what they
 * change. The wrapped drawable may be null, in which case nothing is drawn.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /**
     * Null when nothing is wrapped; each forwarding method checks it first and otherwise returns
     * the empty-drawable value.
     */
    @Nullable
    private Drawable mDrawable;

    public DrawableWrapper(@Nullable Drawable drawable) {
        // Goes through setWrappedDrawable so the drawable passed in has this wrapper as its
        // callback from the start.
        setWrappedDrawable(drawable);
    }

    @Nullable
    public Drawable getWrappedDrawable() {
        return mDrawable;
    }

    /**
     * The old drawable loses this wrapper as its callback. The new one takes the wrapper's
     * current bounds, state, level and visibility.
     */
    public void setWrappedDrawable(@Nullable Drawable drawable) {
        if (mDrawable != null) {
            // Detaching the old drawable stops its later invalidations from redrawing this
            // wrapper.
            mDrawable.setCallback(null);
        }
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setBounds(getBounds());
            // super.getState() is used because this class's getState() would read the new
            // drawable's own state, not the state last given to the wrapper.
            drawable.setState(super.getState());
            drawable.setLevel(getLevel());
            drawable.setVisible(isVisible(), false);
        }
        // Redraws even when the new drawable is null, so the old content disappears.
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setChangingConfigurations(int configs) {
        if (mDrawable != null) {
            mDrawable.setChangingConfigurations(configs);
        }
    }

    @Override
    public int getChangingConfigurations() {
        return mDrawable != null ? mDrawable.getChangingConfigurations() : 0;
    }

    @Override
    public void setDither(boolean dither) {
        if (mDrawable != null) {
            mDrawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (mDrawable != null) {
            mDrawable.setFilterBitmap(filter);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public boolean isStateful() {
        return mDrawable != null && mDrawable.isStateful();
    }

    @Override
    public boolean setState(@NonNull int[] stateSet) {
        // The base class keeps the state too, so getState() reports what was set here.
        super.setState(stateSet);
        // The result reports only whether the wrapped drawable changed; with nothing wrapped it is
        // false.
        return mDrawable != null && mDrawable.setState(stateSet);
    }

    @NonNull
    @Override
    public int[] getState() {
        return mDrawable != null ? mDrawable.getState() : super.getState();
    }

    @Override
    public void jumpToCurrentState() {
        if (mDrawable != null) {
            mDrawable.jumpToCurrentState();
        }
    }

    @NonNull
    @Override
    public Drawable getCurrent() {
        return mDrawable != null ? mDrawable.getCurrent() : this;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // super runs first and unconditionally so the wrapper's isVisible() stays in step even
        // with nothing wrapped; the result is true if either side changed.
        boolean changed = super.setVisible(visible, restart);
        return (mDrawable != null && mDrawable.setVisible(visible, restart)) || changed;
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped nothing is drawn, so the wrapper reports itself fully transparent.
        return mDrawable != null ? mDrawable.getOpacity() : android.graphics.PixelFormat.TRANSPARENT;
    }

    @Nullable
    @Override
    public android.graphics.Region getTransparentRegion() {
        return mDrawable != null ? mDrawable.getTransparentRegion() : null;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable convention for having no intrinsic size.
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public int getMinimumWidth() {
        return mDrawable != null ? mDrawable.getMinimumWidth() : 0;
    }

    @Override
    public int getMinimumHeight() {
        return mDrawable != null ? mDrawable.getMinimumHeight() : 0;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        if (mDrawable != null) {
            return mDrawable.getPadding(padding);
        }
        // Clears the caller's rectangle so values left from an earlier use are not read as
        // padding.
        padding.set(0, 0, 0, 0);
        return false;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // The base class's setLevel stores the level and calls this only when it differs,
        // returning what this returns; the wrapped drawable's own setLevel result tells whether
        // its appearance changed.
        return mDrawable != null && mDrawable.setLevel(level);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        if (mDrawable != null) {
            DrawableCompat.setAutoMirrored(mDrawable, mirrored);
        }
    }

    @Override
    public boolean isAutoMirrored() {
        return mDrawable != null && DrawableCompat.isAutoMirrored(mDrawable);
    }

    @Override
    public void setTint(int tint) {
        if (mDrawable != null) {
            DrawableCompat.setTint(mDrawable, tint);
        }
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        if (mDrawable != null) {
            DrawableCompat.setTintList(mDrawable, tint);
        }
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        // A null mode is not passed on, so the wrapped drawable keeps its current tint mode.
        if (mDrawable != null && tintMode != null) {
            DrawableCompat.setTintMode(mDrawable, tintMode);
        }
    }

    @Override
    public void setHotspot(float x, float y) {
        if (mDrawable != null) {
            DrawableCompat.setHotspot(mDrawable, x, y);
        }
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (mDrawable != null) {
            DrawableCompat.setHotspotBounds(mDrawable, left, top, right, bottom);
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Any invalidation of the wrapped drawable becomes an invalidation of the wrapper; which
        // drawable asked is not checked.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        // Frames of the wrapped drawable are scheduled through the wrapper's own callback, so they
        // run only while the wrapper has one.
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
