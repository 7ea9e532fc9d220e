/*
 * Wraps the charting library's pie chart as an IPieChartImpl without adding behaviour.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartImpl extends PieChart implements IPieChartImpl {
	/**
	 * The three constructors mirror the standard view ones, for creation in code and XML
	 * inflation.
	 */
	public PieChartImpl(Context context) {
		super(context);
	}

	public PieChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
