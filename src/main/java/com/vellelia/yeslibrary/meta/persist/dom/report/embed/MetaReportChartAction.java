/*
 * Persists a report chart element by handing both load and save to the shared embed-object
 * handler, so a chart reads and writes only its X, Y, Width and Height attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.meta.report.embed.MetaReportChart;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportChartAction extends MetaReportEmbedObjectAction<MetaReportChart> {
	@Override
	public void load(Document doc, Element node, MetaReportChart object, int version) {
		super.load(doc, node, object, version);
	}

	@Override
	public void save(Document doc, Element node, MetaReportChart object, int version) {
		super.save(doc, node, object, version);
	}

}
