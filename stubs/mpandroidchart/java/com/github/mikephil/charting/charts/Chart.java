/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (that library is not
 * served here). A plain renderer: it keeps the data it is given and draws it with Canvas in
 * onDraw, its subclasses each drawing their kind; a text is shown while there is no data.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    private T data;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private float extraLeft, extraTop, extraRight, extraBottom;

    /** How much of the data is shown while an animation runs, from 0 to 1. */
    protected float phaseX = 1f, phaseY = 1f;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
    }

    /** Shows data from the next draw on. */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Room kept free around the chart, in dp, on top of the padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /** Draws the data in from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    /** Draws the values growing from the base over durationMillis. */
    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) {
                    phaseX = (Float) animation.getAnimatedValue();
                } else {
                    phaseY = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
        if (content.width() > 0 && content.height() > 0) {
            drawData(canvas, content, data);
        }
    }

    /** Draws data inside content. */
    protected abstract void drawData(Canvas canvas, RectF content, T data);

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /** Draws the value v as text centred at x, with its baseline at y. */
    protected void drawValue(Canvas canvas, float v, float x, float y) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(v == (long) v ? String.valueOf((long) v) : String.valueOf(v), x, y, textPaint);
    }
}
