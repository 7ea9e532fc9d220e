/*
 * Line chart contract that binds the bar-and-line chart contract to LineData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.LineData;

public interface ILineChartImpl extends IBarLineChartImpl<LineData> {
}
