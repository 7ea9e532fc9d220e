/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (that library is not
 * served here): the series of a line chart.
 */
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
