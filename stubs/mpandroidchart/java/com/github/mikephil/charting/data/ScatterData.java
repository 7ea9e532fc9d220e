/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterData (that library is not
 * served here): the series of a scatter chart.
 */
package com.github.mikephil.charting.data;

public class ScatterData extends ChartData<ScatterDataSet> {

    public ScatterData(ScatterDataSet... dataSets) {
        super(dataSets);
    }
}
