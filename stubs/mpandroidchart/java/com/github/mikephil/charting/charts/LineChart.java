/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (that library is not
 * served here): draws each data set as a line through its entries with a circle on each, its area
 * down to 0 filled when asked, and the values above the points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawEntries(Canvas canvas, RectF plot, LineData data) {
        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            Path fill = new Path();
            float firstX = 0, lastX = 0;
            int shown = 0;
            for (Entry e : set.getEntries()) {
                if (!isShown(e.getX())) {
                    break;
                }
                float px = mapX(plot, e.getX()), py = mapY(plot, e.getY());
                if (shown == 0) {
                    line.moveTo(px, py);
                    fill.moveTo(px, py);
                    firstX = px;
                } else {
                    line.lineTo(px, py);
                    fill.lineTo(px, py);
                }
                lastX = px;
                shown++;
            }
            if (shown == 0) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                float base = mapY(plot, 0);
                fill.lineTo(lastX, base);
                fill.lineTo(firstX, base);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = mapX(plot, e.getX()), py = mapY(plot, e.getY());
                paint.setColor(set.getCircleColor());
                // Each circle is filled solid in the circle color with no hole, unlike
                // MPAndroidChart, whose line data sets by default cut a white hole in the middle
                // of every circle.
                canvas.drawCircle(px, py, dp(4), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getY(), px, py - dp(6));
                }
            }
        }
    }
}
