/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (that library is not
 * served here): draws one slice per entry, sized by its share of the total and in the data set's
 * color for its place, with a gap between slices, a hole in the middle unless switched off, the
 * entry labels on the slices and the values inside or outside them.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean drawHole = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, PieData data) {
        PieDataSet set = data.getDataSet();
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float lineRoom = outside ? set.getValueLinePart1Length() + set.getValueLinePart2Length() : 0;
        float radius = Math.min(content.width(), content.height()) / 2f / (1 + lineRoom);
        float cx = content.centerX(), cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (PieEntry e : set.getEntries()) {
            total += Math.abs(e.getY());
        }
        if (total == 0) {
            return;
        }
        Paint gap = new Paint(Paint.ANTI_ALIAS_FLAG);
        gap.setColor(Color.WHITE);
        gap.setStrokeWidth(dp(set.getSliceSpace()));
        float angle = 270f;
        float sweepAll = 360f * phaseY;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sweepAll * Math.abs(e.getY()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            if (set.getSliceSpace() > 0 && set.getEntryCount() > 1) {
                // The gap is a white line painted over the start edge of each slice, whereas
                // MPAndroidChart leaves the slice space out of the slices themselves, so the
                // background shows through.
                canvas.drawLine(cx, cy, cx + radius * cos(angle), cy + radius * sin(angle), gap);
            }
            float mid = angle + sweep / 2f;
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Entry labels are drawn with the dark gray text paint here, while MPAndroidChart
                // draws them in white by default.
                canvas.drawText(e.getLabel(), cx + radius * 0.6f * cos(mid), cy + radius * 0.6f * sin(mid), textPaint);
            }
            if (set.isDrawValuesEnabled()) {
                if (outside) {
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius * (1 + set.getValueLinePart1Length());
                    float x2 = cx + r2 * cos(mid), y2 = cy + r2 * sin(mid);
                    float x3 = x2 + Math.signum(cos(mid)) * radius * set.getValueLinePart2Length();
                    paint.setStrokeWidth(dp(1));
                    canvas.drawLine(cx + r1 * cos(mid), cy + r1 * sin(mid), x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                    drawValue(canvas, e.getY(), x3, y2 - dp(2));
                } else {
                    drawValue(canvas, e.getY(), cx + radius * 0.75f * cos(mid), cy + radius * 0.75f * sin(mid));
                }
            }
            angle += sweep;
        }
        // Only the white hole is drawn. By default MPAndroidChart also draws a half-transparent
        // white ring around the hole, out to 55% of the radius.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        }
    }

    private static float cos(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }

    private static float sin(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }
}
