/*
 * Wraps the charting library's radar chart as an IRadarChartImpl without adding behaviour.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.RadarChart;

public class RadarChartImpl extends RadarChart implements IRadarChartImpl {
	/**
	 * The three constructors mirror the standard view ones, for creation in code and XML
	 * inflation.
	 */
	public RadarChartImpl(Context context) {
		super(context);
	}

	public RadarChartImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadarChartImpl(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
