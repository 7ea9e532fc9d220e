/*
 * Handles the report embed element during DOM load and save; both methods leave the node and the
 * object unchanged, so no attributes of this element are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportEmbed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportEmbedAction extends BaseDomAction<MetaReportEmbed> {

	@Override
	public void load(Document doc, Element node, MetaReportEmbed object, int version) {
	}

	@Override
	public void save(Document doc, Element node, MetaReportEmbed object, int version) {
	}
}
