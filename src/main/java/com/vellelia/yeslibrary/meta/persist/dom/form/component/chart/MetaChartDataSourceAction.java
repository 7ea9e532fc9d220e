/*
 * Copies a chart data source's BindingKey between its DOM element and a MetaChartDataSource; load
 * and save handle only that one attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChartDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChartDataSourceAction extends BaseDomAction<MetaChartDataSource> {

	@Override
	public void load(Document document, Element element, MetaChartDataSource meta, int version) {
		// The empty-string fallback matches the default given to writeAttr in save, keeping an
		// unset binding key consistent in both directions.
		meta.setBindingKey(DomHelper.readAttr(element, "BindingKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChartDataSource meta, int version) {
		DomHelper.writeAttr(element, "BindingKey", meta.getBindingKey(), "");
	}

}
