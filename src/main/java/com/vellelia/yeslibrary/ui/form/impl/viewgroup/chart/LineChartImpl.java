/*
 * Wraps the charting library's line chart as an ILineChartImpl without adding behaviour.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartImpl extends LineChart implements ILineChartImpl {
	/**
	 * The three constructors mirror the standard view ones, for creation in code and XML
	 * inflation.
	 */
	public LineChartImpl(Context context) {
		super(context);
	}

	public LineChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
