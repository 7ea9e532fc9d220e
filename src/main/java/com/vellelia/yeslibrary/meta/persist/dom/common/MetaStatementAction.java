/*
 * Maps a MetaStatement to and from the CDATA text of its XML element, and on load marks the
 * statement dynamic when that text holds a condition tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatementAction extends BaseDomAction<MetaStatement>{

	@Override
	public void load(Document doc, Element node, MetaStatement obj, int version) {
		String value = DomHelper.readCDATAContent(node).trim();
		obj.setContent(value);
		if (value != null) {
			// A statement containing condition tags is built dynamically
			boolean isDynamic = value.indexOf("<condition") >= 0;
			obj.setDynamic(isDynamic);
		}
	}

	@Override
	public void save(Document doc, Element node, MetaStatement obj, int version) {
		// Only the text is written; the dynamic flag is not stored and is derived again on each
		// load.
		DomHelper.writeCDATAContent(doc, node, obj.getContent());
	}
	
}
