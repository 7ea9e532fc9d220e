/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ScatterDataSet (that library is
 * not served here): one series of points.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
