/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.RadarChart (that library is
 * not served here): draws a web with one spoke per entry place, labelled by the x axis formatter,
 * and each data set as a polygon over the spokes, filled when asked.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

public class RadarChart extends PieRadarChartBase<RadarData> {

    private static final int WEB_RINGS = 5;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, RadarData data) {
        int spokes = 0;
        for (RadarDataSet set : data.getDataSets()) {
            spokes = Math.max(spokes, set.getEntryCount());
        }
        float max = Math.max(data.getYMax(), 0);
        if (spokes == 0 || max == 0) {
            return;
        }
        float label = textPaint.getTextSize() * 2f;
        float radius = Math.min(content.width(), content.height()) / 2f - label;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX(), cy = content.centerY();

        Paint web = new Paint(Paint.ANTI_ALIAS_FLAG);
        web.setStyle(Paint.Style.STROKE);
        web.setColor(Color.LTGRAY);
        web.setStrokeWidth(dp(0.75f));
        for (int ring = 1; ring <= WEB_RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / WEB_RINGS, spokes, null), web);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < spokes; i++) {
            double a = angle(i, spokes);
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(a), cy + radius * (float) Math.sin(a), web);
            if (getXAxis().isEnabled()) {
                float r = radius + label / 2f;
                canvas.drawText(getXAxis().getFormattedLabel(i), cx + r * (float) Math.cos(a),
                        cy + r * (float) Math.sin(a) + textPaint.getTextSize() / 3f, textPaint);
            }
        }

        for (RadarDataSet set : data.getDataSets()) {
            float[] values = new float[spokes];
            for (int i = 0; i < set.getEntryCount(); i++) {
                // A value is scaled from 0 up to the data maximum, so the largest entry touches
                // the outer ring and negative values fall to the centre. MPAndroidChart instead
                // scales over its y axis range, which by default leaves some room above the
                // largest value.
                values[i] = Math.max(0, set.getEntryForIndex(i).getY()) / max * phaseY;
            }
            Path path = polygon(cx, cy, radius, spokes, values);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1.5f));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            if (set.isDrawValuesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    double a = angle(i, spokes);
                    float r = radius * values[i];
                    drawValue(canvas, set.getEntryForIndex(i).getY(), cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a) - dp(3));
                }
            }
        }
    }

    /** Spoke i of count, starting straight up and going clockwise. */
    private static double angle(int i, int count) {
        return Math.toRadians(270 + 360.0 * i / count);
    }

    /** The polygon through the spokes at radius times each value (1 for all when values is null). */
    private static Path polygon(float cx, float cy, float radius, int spokes, float[] values) {
        Path path = new Path();
        for (int i = 0; i < spokes; i++) {
            double a = angle(i, spokes);
            float r = radius * (values == null ? 1f : values[i]);
            float x = cx + r * (float) Math.cos(a), y = cy + r * (float) Math.sin(a);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
