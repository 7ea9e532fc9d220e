/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.RadarData (that library is not
 * served here): the series of a radar chart.
 */
package com.github.mikephil.charting.data;

public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(RadarDataSet... dataSets) {
        super(dataSets);
    }
}
