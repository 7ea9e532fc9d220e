/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (that library is not
 * served here): the category axis, drawn along the top or the bottom of the chart.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
