/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (that library is not
 * served here): one line, with a circle on each point.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {

    private Integer circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The circle color, the line's own color if none was set. */
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor(0);
    }
}
