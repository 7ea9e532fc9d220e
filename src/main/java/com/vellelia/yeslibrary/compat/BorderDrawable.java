/*
 * Wraps another drawable and overlays a state-dependent border: a solid ring on chosen sides with
 * optional rounded corners, which can also cut the wrapped content to the rounded outline. Borders
 * are registered through addBorder and setNoBorderStates before the drawable gets a callback.
 * setState then picks the current Border, which sets the paint color, resizes that border's shapes
 * to the current bounds, invalidates, and can push the matching padding onto a registered view.
 * draw, onBoundsChange and getPadding all read that current Border, and with none selected the
 * drawable behaves like the plain wrapped one.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.StateSet;
import android.view.View;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * border可以设定随状态切换而改变
 */
public class BorderDrawable extends DrawableWrapper {

    /**
     * Candidate borders in the order they were added; setState takes the first whose state set
     * matches, so more specific states must be added before general ones.
     */
    private final
    @NonNull
    ArrayList<Border> mBorders = new ArrayList<>();
    private @Nullable
    Border mCurrentBorder;
    private final Paint mBorderPaint = new Paint();
    /**
     * DST_OUT removes already drawn pixels wherever the clear shape paints and leaves the rest
     * untouched.
     */
    private final Xfermode mClearOutBorderXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * State sets that force no border; they are checked before mBorders, so a match here wins even
     * if a border would also match.
     */
    private @Nullable
    int[][] mNoBorderStates;
    /**
     * Held weakly so the drawable does not keep the view alive; when the current border changes,
     * this view's padding is updated to match getPadding.
     */
    private @Nullable
    WeakReference<View> mVariablePaddingView;
    /**
     * Lazily computed answer for isStateful; it is null until the first call, and borders added
     * after that do not change it.
     */
    private @Nullable
    Boolean mStateful;

    public BorderDrawable(Drawable dr) {
        super(dr);
        mBorderPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setAntiAlias(true);
    }

    /**
     * The wrapped drawable is cloned and each Border gets its own shapes, while the no-border
     * state array is the same array reference. The current border, padding view and stateful cache
     * start empty, so a setState call is needed before a border shows.
     */
    public BorderDrawable(BorderDrawable state) {
        this(null == state.getWrappedDrawable() ? null : ViewAttrsUtils.cloneDrawable(state.getWrappedDrawable()));
        for (Border border : state.mBorders) {
            this.mBorders.add(new Border(border));
        }
        this.mNoBorderStates = state.mNoBorderStates;
    }

    /**
     * Draws the wrapped drawable, then erases it with the clear shape and paints the border ring
     * on top, all positioned at the border bounds (the bounds shifted by boundsBias).
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (null == mCurrentBorder) {
            super.draw(canvas);
            return;
        }
        Shape shapeBorder = mCurrentBorder.borderShape;
        Shape shapeClear = mCurrentBorder.wrapperNotShowShape;
        if (null == shapeBorder && null == shapeClear) {
            super.draw(canvas);
            return;
        }
        // 在view的坐标系绘制时
        // 绘制的区域要大于等于所有绘制的区域的合集
        // canvas.saveLayer只能按矩形区域进行保存
        Rect bounds = getBounds();
        RectF saveLayerBounds = new RectF(getBorderBounds(mCurrentBorder, bounds));
        // Erasing needs an offscreen layer so DST_OUT removes only the wrapped drawable's pixels
        // and not what the view drew beneath; without a clear shape a plain save is enough to undo
        // the clip and translation later.
        int id = (null == shapeClear ? canvas.save() : canvas.saveLayer(saveLayerBounds, null, Canvas.ALL_SAVE_FLAG));
        super.draw(canvas);
        if (null != shapeClear) {
            mBorderPaint.setXfermode(mClearOutBorderXfermode);
            // Shapes are resized to the border bounds' width and height and draw from the origin,
            // so the canvas is first moved to the border bounds' corner.
            canvas.translate(saveLayerBounds.left, saveLayerBounds.top);
            shapeClear.draw(canvas, mBorderPaint);
            canvas.translate(-saveLayerBounds.left, -saveLayerBounds.top);
            mBorderPaint.setXfermode(null);
        }
        if (null != shapeBorder) {
            // Clips to the show bounds, which by default equal the drawable bounds; border sides
            // that boundsBias pushed outside are cut off here, so only the chosen sides remain
            // visible.
            canvas.clipRect(getBorderShowBounds(mCurrentBorder, bounds));
            canvas.translate(saveLayerBounds.left, saveLayerBounds.top);
            shapeBorder.draw(canvas, mBorderPaint);
        }
        // Restoring also undoes the clip and the second translation, so no reverse translate is
        // needed.
        canvas.restoreToCount(id);
    }

    /**
     * More than one border, or a single border with a specific state, makes the drawable stateful.
     * A lone border whose state equals the wildcard set is selected at once, and then, as with an
     * empty border list, the wrapped drawable decides.
     */
    @Override
    public boolean isStateful() {
        if (null == mStateful) {
            int stateCount = mBorders.size();
            if (stateCount > 1) {
                mStateful = true;
            } else if (stateCount == 1) {
                Border border = mBorders.get(0);
                boolean anyState = Arrays.equals(border.state, StateSet.WILD_CARD);
                if (anyState) {
                    setCurrentBorder(border);
                } else {
                    mStateful = true;
                }
            }
            if (null == mStateful) {
                mStateful = super.isStateful();
            }
        }
        return mStateful;
    }

    @Override
    public boolean setState(int[] state) {
        boolean stateChanged = super.setState(state);

        Border newBorder = null;
        if (mNoBorderStates != null) {
            for (int[] s : mNoBorderStates) {
                if (StateSet.stateSetMatches(s, state)) {
                    // The bitwise OR keeps the wrapped drawable's change flag and still runs
                    // setCurrentBorder.
                    return setCurrentBorder(null) | stateChanged;
                }
            }
        }
        // First match wins: with borders added for {pressed} and then the wildcard set, a pressed
        // state gets the first and any other state the second; with no match the border is
        // cleared.
        for (Border border : mBorders) {
            if (StateSet.stateSetMatches(border.state, state)) {
                newBorder = border;
                break;
            }
        }
        return setCurrentBorder(newBorder) | stateChanged;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Only the current border is resized here; other borders are resized when setCurrentBorder
        // selects them.
        if (null != mCurrentBorder) {
            resizeBorderShape(mCurrentBorder, bounds);
        }
    }

    /**
     * Returns false and does nothing when the same Border instance is already current, so repeated
     * setState calls with an unchanged result do not invalidate.
     */
    private boolean setCurrentBorder(@Nullable Border border) {
        if (mCurrentBorder == border) {
            return false;
        }
        mCurrentBorder = border;
        if (null != mCurrentBorder) {
            mBorderPaint.setColor(mCurrentBorder.color);
            resizeBorderShape(mCurrentBorder, getBounds());
        }
        invalidateSelf();

        View view = getVariablePaddingView();
        if (null != view) {
            Rect rectNew = new Rect();
            getPadding(rectNew);
            Rect rectOld = new Rect();
            ViewAttrsUtils.getPadding(view, rectOld);
            // setPadding is skipped when nothing differs, which avoids needless layout requests on
            // every state change.
            if (!rectNew.equals(rectOld)) {
                view.setPadding(rectNew.left, rectNew.top, rectNew.right, rectNew.bottom);
            }
        }
        return true;
    }

    /**
     * Both shapes get the size of the border bounds. Example: bounds of 100x50 with only the left
     * side shown and width 4 give a bias of (0,-4,4,4), a 104x58 box whose top, right and bottom
     * strokes fall outside the bounds.
     */
    private void resizeBorderShape(@NonNull Border curBorder, @NonNull Rect bounds) {
        Rect r = getBorderBounds(curBorder, bounds);
        int w = r.width();
        int h = r.height();

        if (null != curBorder.borderShape) {
            curBorder.borderShape.resize(w, h);
        }
        if (null != curBorder.wrapperNotShowShape) {
            curBorder.wrapperNotShowShape.resize(w, h);
        }
    }

    /**
     * With no bias the caller receives the bounds instance itself, so the result must not be
     * modified.
     */
    private Rect getBorderBounds(@NonNull Border curBorder, @NonNull Rect bounds) {
        Rect b = curBorder.boundsBias;
        if (null == b) {
            return bounds;
        }
        Rect rect = new Rect(bounds);
        rect.left += b.left;
        rect.top += b.top;
        rect.right += b.right;
        rect.bottom += b.bottom;
        return rect;
    }

    private Rect getBorderShowBounds(@NonNull Border curBorder, @NonNull Rect bounds) {
        Rect b = curBorder.borderShowBoundsBias;
        if (null == b) {
            return bounds;
        }
        Rect rect = new Rect(bounds);
        rect.left += b.left;
        rect.top += b.top;
        rect.right += b.right;
        rect.bottom += b.bottom;
        return rect;
    }

    /**
     * Each side takes the larger of the wrapped drawable's padding and the border's: a wrapped
     * left of 2 and a left border of width 4 give 4. Returns true whenever the current border has
     * padding, even if it is all zero.
     */
    @Override
    public boolean getPadding(Rect padding) {
        boolean hasPadding = super.getPadding(padding);
        if (null == mCurrentBorder) {
            return hasPadding;
        }
        Rect rect = mCurrentBorder.padding;
        if (null == rect) {
            return hasPadding;
        }
        padding.left = Math.max(rect.left, padding.left);
        padding.top = Math.max(rect.top, padding.top);
        padding.right = Math.max(rect.right, padding.right);
        padding.bottom = Math.max(rect.bottom, padding.bottom);
        return true;
    }

    public void addBorder(final int[] state, @Nullable final boolean[] sides, final int width, @ColorInt final int color
            , final float radius, @Nullable final int[] boundsBias) {
        // Borders can only be added before a callback is attached, and each must have either a
        // stroke (sides and a positive width) or a positive corner radius; && binds tighter than
        // || here.
        if (null != getCallback() || (null == sides || width <= 0) && radius <= 0) {
            throw new UnsupportedOperationException();
        }
        mBorders.add(new Border(state, sides, width, color, radius, boundsBias));
    }

    public void setNoBorderStates(@Nullable int[][] states) {
        if (null != getCallback()) {
            throw new UnsupportedOperationException();
        }
        mNoBorderStates = states;
    }

    private @Nullable
    View getVariablePaddingView() {
        return null == mVariablePaddingView ? null : mVariablePaddingView.get();
    }

    public void setVariablePaddingView(@NonNull View view) {
        mVariablePaddingView = new WeakReference<>(view);
    }

    private class Border {
        private final int[] state;
        private final
        @Nullable
        RoundRectShape borderShape;
        private final
        @Nullable
        RoundRectOutShape wrapperNotShowShape;
        private final
        @Nullable
        Rect boundsBias;
        private final
        @Nullable
        Rect borderShowBoundsBias;
        private final
        @Nullable
        Rect padding;

        private final
        @ColorInt
        int color;

        private Border(int[] state, @Nullable boolean[] sides, int width, @ColorInt int color
                , float radius, @Nullable int[] boundsBias) {
            this.state = state;
            this.color = color;

            float[] outerRadiusArray = null;
            float[] innerRadiusArray = null;
            if (radius > 0) {
                outerRadiusArray = new float[8];
                Arrays.fill(outerRadiusArray, radius);
                if (width > 0 && null != sides) {
                    // Inner corners follow the ring's inside edge: radius 10 and width 4 give 6;
                    // when the width reaches the radius, inner radii stay null and the inner
                    // corners are square.
                    float innerRadius = radius > width ? radius - width : 0f;
                    if (innerRadius > 0) {
                        innerRadiusArray = new float[8];
                        Arrays.fill(innerRadiusArray, innerRadius);
                    }
                }
                // The clear shape exists only for rounded borders; with a radius of 0 or less,
                // draw skips the erase step.
                wrapperNotShowShape = new RoundRectOutShape(outerRadiusArray, null, null);
            } else {
                wrapperNotShowShape = null;
            }

            if (width > 0 && null != sides) {
                RectF inset = new RectF(width, width, width, width);
                borderShape = new RoundRectShape(outerRadiusArray, inset, innerRadiusArray);

                // sides and boundsBias are read as left, top, right, bottom. A hidden side gets
                // its edge pushed outward by the width, so its stroke lands outside the drawable
                // bounds and is clipped in draw.
                this.boundsBias = new Rect(sides[0] ? 0 : -width, sides[1] ? 0 : -width, sides[2] ? 0 : width
                        , sides[3] ? 0 : width);
                if (null == boundsBias) {
                    boundsBias = new int[4];
                }
                // Because right and bottom are negated, positive bias values shrink the visible
                // area on every side; a null bias leaves it equal to the bounds.
                this.borderShowBoundsBias = new Rect(boundsBias[0], boundsBias[1], -boundsBias[2], -boundsBias[3]);

                // Padding is reserved only on the shown sides.
                this.padding = new Rect(sides[0] ? width : 0, sides[1] ? width : 0, sides[2] ? width : 0
                        , sides[3] ? width : 0);
            } else {
                borderShape = null;
                this.boundsBias = null;
                this.borderShowBoundsBias = null;
                this.padding = null;
            }
        }

        /**
         * Shapes are cloned because resize mutates them, and two drawables with different bounds
         * would otherwise resize each other's shape; the rects are only read after construction,
         * so they are shared.
         */
        private Border(Border src) {
            this.state = src.state;
            this.color = src.color;

            // clone may fail; fall back to sharing the source shapes
            RoundRectShape borderShape;
            RoundRectOutShape wrapperNotShowShape;
            try {
                borderShape = null == src.borderShape ? null : src.borderShape.clone();
                wrapperNotShowShape = null == src.wrapperNotShowShape ? null : src.wrapperNotShowShape.clone();
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                borderShape = src.borderShape;
                wrapperNotShowShape = src.wrapperNotShowShape;
            }
            this.borderShape = borderShape;
            this.wrapperNotShowShape = wrapperNotShowShape;
            this.boundsBias = src.boundsBias;
            this.borderShowBoundsBias = src.borderShowBoundsBias;
            this.padding = src.padding;
        }
    }
}
