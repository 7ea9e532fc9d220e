/*
 * Wraps the charting library's bar chart as an IBarChartImpl without adding behaviour.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class BarChartImpl extends BarChart implements IBarChartImpl {
	/**
	 * The three constructors mirror the standard view ones, for creation in code and XML
	 * inflation.
	 */
	public BarChartImpl(Context context) {
		super(context);
	}

	public BarChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
