package com.vellelia.yeslibrary.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Shows a drawable through a mask: only where the mask bitmap is opaque (the mask is stretched
 * over the bounds), and inside a rectangle with rounded corners of the given radius. Either the
 * mask or the radius may be left out (null, or a radius of 0 or less).
 */
public class MaskDrawable extends DrawableWrapper {

    @Nullable
    private final Bitmap mMask;
    private final int mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Path mCornerPath = new Path();

    public MaskDrawable(@Nullable Drawable drawable, @Nullable Bitmap mask, int radius) {
        super(drawable);
        mMask = mask;
        mRadius = radius;
        updateCornerPath(getBounds());
    }

    /**
     * Copy for another view: the wrapped drawable is copied through its constant state when it
     * has one, the mask bitmap is shared.
     */
    public MaskDrawable(@NonNull MaskDrawable src) {
        this(copy(src.getWrappedDrawable()), src.mMask, src.mRadius);
    }

    @Nullable
    private static Drawable copy(@Nullable Drawable d) {
        if (d == null) {
            return null;
        }
        Drawable.ConstantState state = d.getConstantState();
        return state == null ? d : state.newDrawable().mutate();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty() || (mMask == null && mRadius <= 0)) {
            super.draw(canvas);
            return;
        }
        // The mask and the corners erase pixels of the wrapped drawable only, so it is drawn on
        // its own layer.
        int id = canvas.saveLayer(new RectF(bounds), null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        if (mMask != null) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mMask, null, bounds, mPaint);
        }
        if (mRadius > 0) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawPath(mCornerPath, mPaint);
        }
        mPaint.setXfermode(null);
        canvas.restoreToCount(id);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateCornerPath(bounds);
    }

    /**
     * The corners are the bounds minus the rounded rectangle.
     */
    private void updateCornerPath(Rect bounds) {
        mCornerPath.reset();
        if (mRadius <= 0) {
            return;
        }
        RectF rect = new RectF(bounds);
        mCornerPath.setFillType(Path.FillType.EVEN_ODD);
        mCornerPath.addRect(rect, Path.Direction.CW);
        mCornerPath.addRoundRect(rect, mRadius, mRadius, Path.Direction.CCW);
    }

    @Override
    public int getOpacity() {
        // Masked or rounded pixels are see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
