/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.RadarDataSet (that library is
 * not served here): one polygon over the spokes of a radar chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends LineRadarDataSet<RadarEntry> {

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }
}
