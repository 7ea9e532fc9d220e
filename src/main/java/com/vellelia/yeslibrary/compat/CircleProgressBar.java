/*
 * Draws a ring progress indicator over a text view: a full track circle, then a clockwise arc
 * starting at the top whose sweep is progress divided by max times 360 degrees. onLayout sizes the
 * arc rectangle, and setProgress triggers the redraw.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

public class CircleProgressBar extends AppCompatTextView {
    private int mRingColor;
    private float mRingWidth = MetricsUtil.dip2px(3);
    private float mMax;
    private float progress;
    private RectF mRectF = new RectF();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mRingColor = getContext().getResources().getColor(R.color.white);
        // Clears the will-not-draw flag so that onDraw is called for the ring.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int h = getMeasuredWidth();
        int w = getMeasuredHeight();
        if (mRectF == null)
            mRectF = new RectF();
        // The rectangle is inset by half the ring width because strokes are centred on the path;
        // this keeps the whole stroke inside the view.
        float left1 = (float) (0 + mRingWidth / 2.0);
        float top1 = (float) (0 + mRingWidth / 2.0);
        float right1 = (float) (h - mRingWidth / 2.0);
        float bottom1 = (float) (w - mRingWidth / 2.0);
        mRectF.set(left1, top1, right1, bottom1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the ring paints over it.
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(Color.parseColor("#70dddddd"));
        canvas.drawArc(mRectF, -90, 360, false, mPaint);
        mPaint.setColor(mRingColor);
        // Example: max 100 and progress 25 sweep 90 degrees, from twelve to three o'clock.
        canvas.drawArc(mRectF, -90, (progress / mMax) * 360, false, mPaint);
    }

    /**
     * The new width is used for the stroke at the next draw, but for the inset only at the next
     * layout.
     */
    public void setmRingWidth(float mRingWidth) {
        this.mRingWidth = mRingWidth;
    }

    /**
     * Does not invalidate, so it should be set before setProgress.
     */
    public void setMax(int max) {
        this.mMax = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
