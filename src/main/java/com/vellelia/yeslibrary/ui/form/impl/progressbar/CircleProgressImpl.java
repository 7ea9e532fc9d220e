/*
 * Draws a circular progress ring as a custom View. onLayout fits a square arc rectangle. onDraw
 * paints a background circle plus a colored arc: in determinate mode the arc is sized by
 * progress/max from the top, and in indeterminate mode it spins. Colors come from the drawables
 * handed to the two drawable setters. In indeterminate mode a repeating ValueAnimator changes the
 * rotation and the arc angles on each frame. The animator starts on attach or when the mode is
 * enabled, and it is cancelled on detach or when the mode is cleared.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class CircleProgressImpl extends View implements IProgressBarImpl {

    private int mRingColor;
    /**
     * Color of the full background circle; it stays 0, which is fully transparent, until a
     * drawable setter supplies one.
     */
    private int mBackColor;

    private Paint mPaint;
    /**
     * Stroke width in pixels (5dp), also used to inset the arc rectangle in onLayout.
     */
    private float mRingWidth;

    /**
     * Bounds of the ring, recomputed on every layout pass.
     */
    private RectF mRectF;

    private int mProgress;
    private int mMax;

    private boolean indeterminate;

    /**
     * Kept so that a running animation is not started twice and can be cancelled.
     */
    private ValueAnimator mValueAnimator;

    /**
     * Arc start and length in degrees for indeterminate mode, changed frame by frame in calAngle.
     */
    private float startAngle = 0;
    private float sweepAngle = 90;

    //顺时针为true,逆时针是false;
    private boolean isGrowing;

    protected void init() {
        // Default ring color until setProgressDrawable or setIndeterminateDrawable replaces it.
        mRingColor = getContext().getResources().getColor(R.color.count_down_circle__color);
        mRingWidth = MetricsUtil.dip2px(5);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();
        // Keeps the view's own drawing enabled so that onDraw is called.
        setWillNotDraw(false);
    }

    public CircleProgressImpl(Context context) {
        this(context, null);
    }

    public CircleProgressImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        // Fits a square whose side is the smaller of width and height, inset by half the stroke so
        // the whole stroke stays inside; for example, 200x100 with a 10px ring and no padding
        // gives (5, 5, 95, 95).
        if (width > height) {
            mRectF.set(paddingLeft + mRingWidth / 2 + 0, paddingTop + mRingWidth / 2 + 0, height - mRingWidth / 2 - paddingRight, height - mRingWidth / 2 - paddingBottom);
        } else {
            mRectF.set(paddingLeft + mRingWidth / 2 + 0, paddingTop + mRingWidth / 2 + 0, width - mRingWidth / 2 - paddingRight, width - mRingWidth / 2 - paddingBottom);
        }
    }

    /**
     * Canvas rotation for indeterminate mode, running from 0 to 360 over each one-second animator
     * cycle.
     */
    private float rotateDegree;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!indeterminate) {
            // The paint is shared, so its color is switched before each of the two arcs.
            mPaint.setColor(mBackColor);
            canvas.drawArc(mRectF, 0, 360, false, mPaint);
            mPaint.setColor(mRingColor);
            // Starts at 12 o'clock (-90) and sweeps clockwise; the float cast avoids integer
            // division, so progress 25 of max 100 gives 90 degrees, ending at 3 o'clock.
            canvas.drawArc(mRectF, -90, (float) mProgress / mMax * 360, false, mPaint);
        } else {
            // Rotating the canvas about the ring's center spins the arc on top of its own
            // start-angle drift.
            canvas.rotate(rotateDegree, mRectF.centerX(), mRectF.centerY());
            mPaint.setColor(mBackColor);
            canvas.drawArc(mRectF, 0, 360, false, mPaint);
            mPaint.setColor(mRingColor);
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        }
    }

    @Override
    public void setProgressDrawable(Drawable drawable) {
        // Expects layer 0 to be a ColorDrawable background and layer 1 a ScaleDrawable wrapping a
        // ColorDrawable ring; only the colors are taken, and a layer of any other type leaves that
        // color unchanged.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable backGroundDrawable = layerDrawable.getDrawable(0);
            if (backGroundDrawable instanceof ColorDrawable) {
                mBackColor = ((ColorDrawable) backGroundDrawable).getColor();
            }
            Drawable ringDrawable = layerDrawable.getDrawable(1);
            if (ringDrawable instanceof ScaleDrawable) {
                Drawable realRingDrawable = ((ScaleDrawable) ringDrawable).getDrawable();
                if (realRingDrawable instanceof ColorDrawable) {
                    mRingColor = ((ColorDrawable) realRingDrawable).getColor();
                }
            }
        } else if (drawable instanceof ColorDrawable) {
            // A single color sets only the background circle.
            mBackColor = ((ColorDrawable) drawable).getColor();
        }
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        // Same color extraction as setProgressDrawable, writing the same two fields, so whichever
        // setter runs last decides the colors in both modes.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable backGroundDrawable = layerDrawable.getDrawable(0);
            if (backGroundDrawable instanceof ColorDrawable) {
                mBackColor = ((ColorDrawable) backGroundDrawable).getColor();
            }
            Drawable ringDrawable = layerDrawable.getDrawable(1);
            if (ringDrawable instanceof ScaleDrawable) {
                Drawable realRingDrawable = ((ScaleDrawable) ringDrawable).getDrawable();
                if (realRingDrawable instanceof ColorDrawable) {
                    mRingColor = ((ColorDrawable) realRingDrawable).getColor();
                }
            }
        } else if (drawable instanceof ColorDrawable) {
            mBackColor = ((ColorDrawable) drawable).getColor();
        }
        invalidate();
    }

    @Override
    public void setProgress(int i) {
        this.mProgress = i;
        invalidate();
    }

    @Override
    public void setMax(int max) {
        // Does not redraw; the new max shows on the next invalidate, such as the next setProgress.
        this.mMax = max;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public Drawable getProgressDrawable() {
        // Only colors are kept from a progress drawable, so there is no drawable to return.
        return null;
    }

    /**
     * Passing false switches onDraw back to the determinate ring and cancels a running animator.
     */
    @Override
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            // setValAnimation returns early if an animator is already running.
            setValAnimation();
        } else if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin that onDetachedFromWindow cancelled, so a view re-attached while still
        // indeterminate keeps animating.
        if (indeterminate) {
            setValAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it no longer invalidates a view that is off screen.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void setValAnimation() {
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            return;
        }
        String s = "0";
        // Animates from 0 to 1 once per second and restarts forever; each update maps the fraction
        // to a full turn of rotation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.valueOf(s), 1f);
        mValueAnimator = valueAnimator;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Rotation and the arc angles both change on every update, so the arc's pace
                // depends on the frame rate and not only on the duration.
                rotateDegree = Float.valueOf(animation.getAnimatedValue().toString()) * 360;
                calAngle();
                invalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    /**
     * Breathes the arc: it shrinks by 5 degrees per frame while its start advances 3, until it is
     * 45 or less, then grows by 5 until it reaches 315. Starting from sweep 90 with isGrowing
     * false, nine frames take it to sweep 45 and start 27, and the next frame grows it to 50.
     */
    private void calAngle() {
        // Keeps startAngle within one turn so it does not grow without bound.
        startAngle = startAngle % 360;
        // Between the thresholds isGrowing keeps its last direction.
        if (sweepAngle >= 360 - 45) {
            isGrowing = false;
        } else if (sweepAngle <= 45) {
            isGrowing = true;
        }
        if (isGrowing) {
            sweepAngle += 5;
        } else {
            // Advancing the start while shrinking moves the tail forward, so the arc appears to
            // chase itself.
            startAngle += 3;
            sweepAngle -= 5;
        }
    }

}
