package com.vellelia.yeslibrary.compat;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.Nullable;

/**
 * The inverse of a {@link RoundRectShape}: it covers the parts of its rectangle that lie outside
 * the rounded rectangle, that is, the four corners cut off by the radii. BorderDrawable draws it
 * with DST_OUT to erase the corners of the drawable it wraps.
 */
public class RoundRectOutShape extends RoundRectShape {

    @Nullable
    private final float[] mOuterRadii;
    private Path mPath = new Path();

    /**
     * Same arguments as {@link RoundRectShape}: eight outer radii (x and y for each corner, from
     * the top left clockwise), an optional inset and optional inner radii. The inset and inner
     * radii only matter to the base shape; the corners are the same either way.
     */
    public RoundRectOutShape(@Nullable float[] outerRadii, @Nullable RectF inset, @Nullable float[] innerRadii) {
        super(outerRadii, inset, innerRadii);
        mOuterRadii = outerRadii;
    }

    @Override
    protected void onResize(float w, float h) {
        super.onResize(w, h);
        RectF rect = new RectF(0, 0, w, h);
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        // The whole rectangle minus the rounded rectangle leaves the corners.
        mPath.addRect(rect, Path.Direction.CW);
        if (mOuterRadii != null) {
            mPath.addRoundRect(rect, mOuterRadii, Path.Direction.CCW);
        } else {
            mPath.addRect(rect, Path.Direction.CCW);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(mPath, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        // The corners do not form a convex outline, so no outline is given.
        outline.setEmpty();
    }

    @Override
    public RoundRectOutShape clone() throws CloneNotSupportedException {
        RoundRectOutShape shape = (RoundRectOutShape) super.clone();
        shape.mPath = new Path(mPath);
        return shape;
    }
}
