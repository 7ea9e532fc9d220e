/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineRadarDataSet (that library
 * is not served here): a data set drawn as a line whose area can be filled.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private boolean drawFilled;
    private Integer fillColor;

    public LineRadarDataSet(List<T> entries, String label) {
        super(entries, label);
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    /** The fill color, the line's own color if none was set. */
    public int getFillColor() {
        return fillColor != null ? fillColor : getColor(0);
    }
}
