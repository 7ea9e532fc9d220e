/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (that library is not
 * served here): one series of bars; for stacked bars each segment takes the color of its place.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** The names of the stack segments, in segment order. */
    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}
