/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (that library is
 * not served here): the settings of one chart axis that the charts read when they draw it.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private float granularity;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum;
    private float axisMaximum;
    private boolean centerAxisLabels;

    /** A null formatter puts back the plain number labels. */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label of value on this axis. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The least step between two labels; 0 leaves the step to the chart. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    /** The axis minimum if one was set, else the given one from the data. */
    public float getAxisMinimum(float dataMinimum) {
        return customMinimum ? axisMinimum : dataMinimum;
    }

    /** The axis maximum if one was set, else the given one from the data. */
    public float getAxisMaximum(float dataMaximum) {
        return customMaximum ? axisMaximum : dataMaximum;
    }

    /** Centred labels sit in the middle between two steps instead of on each step. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }
}
