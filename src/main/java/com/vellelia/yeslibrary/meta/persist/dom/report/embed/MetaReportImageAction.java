/*
 * Persists a report image element through the embed-object handler alone; load and save only
 * forward to it, so an image keeps just its X, Y, Width and Height attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.meta.report.embed.MetaReportImage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportImageAction extends MetaReportEmbedObjectAction<MetaReportImage> {

	@Override
	public void load(Document doc, Element node, MetaReportImage object, int version) {
		super.load(doc, node, object, version);
	}

	@Override
	public void save(Document doc, Element node, MetaReportImage object, int version) {
		super.save(doc, node, object, version);
	}

}
