/*
 * Reads and writes a chart component's attributes on its DOM element. Each method first hands the
 * shared component attributes to MetaComponentAction, then handles the chart-specific ones: type,
 * source type, titles and display flags. Every attribute uses the same name in both methods, and
 * its fallback on load equals its default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChartAction extends MetaComponentAction<MetaChart> {

	@Override
	public void load(Document document, Element element, MetaChart meta, int version) {
		// The base call runs first so the common component attributes are set before the
		// chart-specific ones below.
		super.load(document, element, meta, version);
		// The chart type is read as text and turned into a ChartType by ChartType.parse, with
		// "Line" as the fallback when no value is given.
		String type = DomHelper.readAttr(element, "ChartType", "Line");
		meta.setChartType(ChartType.parse(type));
		meta.setSourceType(DomHelper.readAttr(element, "SourceType", ""));
		meta.setTitle(DomHelper.readAttr(element, "Title", ""));
		meta.setSeriesInRow(DomHelper.readAttr(element, "SeriesInRow", false));
		meta.setSeriesAxisTitle(DomHelper.readAttr(element, "SeriesAxisTitle", ""));
		meta.setCategoryAxisTitle(DomHelper.readAttr(element, "CategoryAxisTitle", ""));
		// ShowValues is the one flag in this method whose fallback is true; the other flags fall
		// back to false and the text attributes to the empty string.
		meta.setShowValues(DomHelper.readAttr(element, "ShowValues", true));
		meta.setFill(DomHelper.readAttr(element, "Fill", false));
		meta.setHasAnimation(DomHelper.readAttr(element, "HasAnimation", false));
	}

	@Override
	public void save(Document document, Element element, MetaChart meta, int version) {
		super.save(document, element, meta, version);
		// ChartType.toString turns the enum back into the text form that parse reads in load,
		// again with "Line" as the default.
		DomHelper.writeAttr(element, "ChartType", ChartType.toString(meta.getChartType()), "Line");
		DomHelper.writeAttr(element, "SourceType", meta.getSourceType(), "");
		DomHelper.writeAttr(element, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(element, "SeriesInRow", meta.getSeriesInRow(), false);
		DomHelper.writeAttr(element, "SeriesAxisTitle", meta.getSeriesAxisTitle(), "");
		DomHelper.writeAttr(element, "CategoryAxisTitle", meta.getCategoryAxisTitle(), "");
		DomHelper.writeAttr(element, "ShowValues", meta.isShowValues(), true);
		DomHelper.writeAttr(element, "Fill", meta.isFill(), false);
		DomHelper.writeAttr(element, "HasAnimation", meta.isHasAnimation(), false);
	}

}
