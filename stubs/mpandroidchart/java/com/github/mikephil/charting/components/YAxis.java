/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (that library is not
 * served here): a value axis of a bar, line or scatter chart, left or right of it.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
