/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (that library is not
 * served here): draws each entry as a bar from 0 to its value, a stacked entry as one segment per
 * value in the data set's colors, and the values above the bars.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Groups the bars of the data set before, see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        getData().groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float xSpace(BarData data) {
        return data.getBarWidth() / 2f;
    }

    @Override
    protected void drawEntries(Canvas canvas, RectF plot, BarData data) {
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isShown(e.getX())) {
                    continue;
                }
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                float positive = 0, negative = 0;
                for (int k = 0; k < vals.length; k++) {
                    float from, to;
                    if (vals[k] >= 0) {
                        from = positive;
                        positive += vals[k];
                        to = positive;
                    } else {
                        from = negative;
                        negative += vals[k];
                        to = negative;
                    }
                    // a plain bar takes the color of its place, a segment that of its stack index
                    paint.setColor(set.getColor(e.getYVals() != null ? k : i));
                    canvas.drawRect(rect(plot, e.getX() - half, e.getX() + half, from, to), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    RectF bar = rect(plot, e.getX() - half, e.getX() + half, 0, e.getY());
                    if (isHorizontal()) {
                        drawValue(canvas, e.getY(), bar.right + dp(12), bar.centerY() + textPaint.getTextSize() / 3f);
                    } else {
                        drawValue(canvas, e.getY(), bar.centerX(), bar.top - dp(3));
                    }
                }
            }
        }
    }

    /** The pixel rectangle of x from x1 to x2 and values from y1 to y2. */
    private RectF rect(RectF plot, float x1, float x2, float y1, float y2) {
        float a = mapX(plot, x1), b = mapX(plot, x2), c = mapY(plot, y1), d = mapY(plot, y2);
        if (isHorizontal()) {
            return new RectF(Math.min(c, d), Math.min(a, b), Math.max(c, d), Math.max(a, b));
        }
        return new RectF(Math.min(a, b), Math.min(c, d), Math.max(a, b), Math.max(c, d));
    }
}
