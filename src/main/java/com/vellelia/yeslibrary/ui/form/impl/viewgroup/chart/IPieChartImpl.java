/*
 * Fixes the chart data to PieData and adds entry-label and centre-hole toggles.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.PieData;

public interface IPieChartImpl extends IChartImpl<PieData> {

	void setDrawEntryLabels(boolean enabled);

	void setDrawHoleEnabled(boolean enabled);
}
