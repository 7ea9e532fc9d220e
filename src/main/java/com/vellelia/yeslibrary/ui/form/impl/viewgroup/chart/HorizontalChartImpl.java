/*
 * Wraps the charting library's horizontal bar chart as an IBarChartImpl, so it shares one
 * interface type with BarChartImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public class HorizontalChartImpl extends HorizontalBarChart implements IBarChartImpl {
	/**
	 * Constructors forward unchanged to the standard view constructors.
	 */
	public HorizontalChartImpl(Context context) {
		super(context);
	}

	public HorizontalChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizontalChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
