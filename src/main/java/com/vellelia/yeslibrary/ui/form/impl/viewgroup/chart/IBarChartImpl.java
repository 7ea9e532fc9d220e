/*
 * Bar chart contract over BarData that adds grouping bars from an x position with group and bar
 * spacing.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.BarData;

public interface IBarChartImpl extends IBarLineChartImpl<BarData> {
	void groupBars(float fromX, float groupSpace, float barSpace);
}
