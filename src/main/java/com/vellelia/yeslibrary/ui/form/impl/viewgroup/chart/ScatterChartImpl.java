/*
 * Wraps the charting library's scatter chart as an IScatterChartImpl without adding behaviour.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.ScatterChart;

public class ScatterChartImpl extends ScatterChart implements IScatterChartImpl {
	/**
	 * The three constructors mirror the standard view ones, for creation in code and for XML
	 * inflation.
	 */
	public ScatterChartImpl(Context context) {
		super(context);
	}

	public ScatterChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScatterChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
