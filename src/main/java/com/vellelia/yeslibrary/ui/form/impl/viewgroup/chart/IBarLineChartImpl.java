/*
 * Chart contract for any ChartData type T that adds getters for the left and right Y axes.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public interface IBarLineChartImpl<T extends ChartData> extends IChartImpl<T> {
	YAxis getAxisLeft();

	YAxis getAxisRight();
}
