/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.ScatterChart (that library is
 * not served here): draws each entry as a square in its data set's color, and the values above.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;

/**
 * Draws each shown entry as a filled 15 dp square in its set's color for that index, with its
 * value above when enabled; MPAndroidChart instead draws each set's chosen scatter shape and size.
 */
public class ScatterChart extends BarLineChartBase<ScatterData> {

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xSpace(ScatterData data) {
        return 0.5f;
    }

    @Override
    protected void drawEntries(Canvas canvas, RectF plot, ScatterData data) {
        float half = dp(7.5f);
        paint.setStyle(Paint.Style.FILL);
        for (ScatterDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!isShown(e.getX())) {
                    continue;
                }
                float px = mapX(plot, e.getX()), py = mapY(plot, e.getY());
                paint.setColor(set.getColor(i));
                canvas.drawRect(px - half, py - half, px + half, py + half, paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getY(), px, py - half - dp(3));
                }
            }
        }
    }
}
