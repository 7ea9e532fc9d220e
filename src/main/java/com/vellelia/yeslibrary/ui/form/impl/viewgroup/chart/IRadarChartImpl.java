/*
 * Radar chart contract that binds the chart contract to RadarData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.RadarData;

public interface IRadarChartImpl extends IChartImpl<RadarData> {
}
