/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (that library
 * is not served here): a chart on an x axis with a value axis left and right. It draws the axes,
 * their labels and a grid line per label, and maps entries onto the content area for its
 * subclasses.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private static final int VALUE_LABELS = 5;

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    /** The shown ranges, set at each draw. */
    protected float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Whether x runs up the chart and values to the right (horizontal bars). */
    protected boolean isHorizontal() {
        return false;
    }

    /** The room on each side of the x range, in x units. */
    protected float xSpace(T data) {
        return 0;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, T data) {
        float space = xSpace(data);
        XAxis xAxis = getXAxis();
        xMin = xAxis.getAxisMinimum(data.getXMin() - space);
        xMax = xAxis.getAxisMaximum(data.getXMax() + space);
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        yMin = Math.min(0, data.getYMin());
        yMax = Math.max(0, data.getYMax());
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * 0.1f;

        // Room for the labels around the plot.
        float label = textPaint.getTextSize() * 1.5f;
        float valueLabel = 0;
        for (int i = 0; i <= VALUE_LABELS; i++) {
            valueLabel = Math.max(valueLabel, textPaint.measureText(axisLabel(yMin + (yMax - yMin) * i / VALUE_LABELS)) + dp(4));
        }
        RectF plot = new RectF(content);
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (isHorizontal()) {
            // x runs along the left (or right) edge, the value axes along the top and bottom.
            if (xAxis.isEnabled()) {
                plot.left += dp(40);
            }
            if (axisLeft.isEnabled()) {
                plot.top += label;
            }
            if (axisRight.isEnabled()) {
                plot.bottom -= label;
            }
            // room for half of the last value label
            plot.right -= valueLabel / 2f;
        } else {
            // room for half of the top value label
            plot.top += textPaint.getTextSize() / 2f;
            if (xAxis.isEnabled()) {
                if (xAtBottom) {
                    plot.bottom -= label;
                } else {
                    plot.top += label;
                }
            }
            if (axisLeft.isEnabled()) {
                plot.left += valueLabel;
            }
            if (axisRight.isEnabled()) {
                plot.right -= valueLabel;
            }
        }
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        drawAxes(canvas, plot, content, xAtBottom);
        canvas.save();
        canvas.clipRect(content);
        drawEntries(canvas, plot, data);
        canvas.restore();
    }

    private void drawAxes(Canvas canvas, RectF plot, RectF content, boolean xAtBottom) {
        XAxis xAxis = getXAxis();
        Paint grid = new Paint(Paint.ANTI_ALIAS_FLAG);
        grid.setColor(Color.LTGRAY);
        grid.setStrokeWidth(dp(0.5f));

        // x labels: one per step of the granularity (at least 1 when set), centred between steps
        // when asked.
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        while ((xMax - xMin) / step > 30) {
            step *= 2;
        }
        float offset = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0;
        float first = (float) Math.ceil(xMin / step) * step;
        textPaint.setTextAlign(isHorizontal() ? Paint.Align.RIGHT : Paint.Align.CENTER);
        for (float x = first + offset; x <= xMax + 1e-4f; x += step) {
            if (isHorizontal()) {
                float py = mapX(plot, x);
                canvas.drawLine(plot.left, py, plot.right, py, grid);
                if (xAxis.isEnabled()) {
                    canvas.drawText(xAxis.getFormattedLabel(x), plot.left - dp(3), py + textPaint.getTextSize() / 3f, textPaint);
                }
            } else {
                float px = mapX(plot, x);
                canvas.drawLine(px, plot.top, px, plot.bottom, grid);
                if (xAxis.isEnabled()) {
                    float py = xAtBottom ? plot.bottom + textPaint.getTextSize() * 1.2f : plot.top - textPaint.getTextSize() * 0.4f;
                    canvas.drawText(xAxis.getFormattedLabel(x), px, py, textPaint);
                }
            }
        }

        // value labels: VALUE_LABELS steps from yMin to yMax.
        for (int i = 0; i <= VALUE_LABELS; i++) {
            float y = yMin + (yMax - yMin) * i / VALUE_LABELS;
            String text = axisLabel(y);
            if (isHorizontal()) {
                float px = mapY(plot, y);
                canvas.drawLine(px, plot.top, px, plot.bottom, grid);
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (getAxisLeft().isEnabled()) {
                    canvas.drawText(text, px, plot.top - textPaint.getTextSize() * 0.4f, textPaint);
                }
                if (getAxisRight().isEnabled()) {
                    canvas.drawText(text, px, plot.bottom + textPaint.getTextSize() * 1.2f, textPaint);
                }
            } else {
                float py = mapY(plot, y);
                canvas.drawLine(plot.left, py, plot.right, py, grid);
                if (getAxisLeft().isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(text, plot.left - dp(2), py + textPaint.getTextSize() / 3f, textPaint);
                }
                if (getAxisRight().isEnabled()) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, plot.right + dp(2), py + textPaint.getTextSize() / 3f, textPaint);
                }
            }
        }
        // the base line at value 0
        grid.setColor(Color.GRAY);
        if (isHorizontal()) {
            canvas.drawLine(mapY(plot, 0), plot.top, mapY(plot, 0), plot.bottom, grid);
        } else {
            canvas.drawLine(plot.left, mapY(plot, 0), plot.right, mapY(plot, 0), grid);
        }
    }

    private String axisLabel(float y) {
        return (getAxisLeft().isEnabled() ? getAxisLeft() : getAxisRight()).getFormattedLabel(Math.round(y * 100) / 100f);
    }

    /** Draws the entries of data inside plot. */
    protected abstract void drawEntries(Canvas canvas, RectF plot, T data);

    /** The pixel of x along the x direction of plot. */
    protected float mapX(RectF plot, float x) {
        float f = (x - xMin) / (xMax - xMin);
        return isHorizontal() ? plot.bottom - f * plot.height() : plot.left + f * plot.width();
    }

    /** The pixel of value y along the value direction of plot, taking the animation phase. */
    protected float mapY(RectF plot, float y) {
        float f = (y * phaseY - yMin) / (yMax - yMin);
        return isHorizontal() ? plot.left + f * plot.width() : plot.bottom - f * plot.height();
    }

    /** Whether the entry at x is shown yet while the data is drawn in along x. */
    protected boolean isShown(float x) {
        return phaseX >= 1f || x <= xMin + (xMax - xMin) * phaseX;
    }
}
