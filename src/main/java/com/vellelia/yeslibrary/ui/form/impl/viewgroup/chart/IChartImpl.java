/*
 * Declares the chart operations shared by the chart wrappers; the type parameter binds setData and
 * getData to one data kind, as IPieChartImpl does with PieData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public interface IChartImpl<T extends ChartData> extends IViewGroupImpl {
	XAxis getXAxis();

	void setNoDataText(String msg);

	void setExtraOffsets(float left, float top, float right, float bottom);

	void setData(T data);

	T getData();

	void animateY(int durationMillis);

	void animateX(int durationMillis);

	Description getDescription();
}
