/*
 * Scatter chart contract that binds the bar-and-line chart contract to ScatterData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.ScatterData;

public interface IScatterChartImpl extends IBarLineChartImpl<ScatterData> {
}
