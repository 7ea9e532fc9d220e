/*
 * Copies a table filter's text between a MetaTableFilter and the CDATA content of its XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableFilterAction extends BaseDomAction<MetaTableFilter>{

	@Override
	public void load(Document doc, Element node, MetaTableFilter obj, int version) {
		// The text is trimmed on load, so whitespace around it that save wrote out does not
		// survive a round trip.
		obj.setFilter(DomHelper.readCDATAContent(node).trim());
	}

	@Override
	public void save(Document doc, Element node, MetaTableFilter obj, int version) {
		DomHelper.writeCDATAContent(doc, node, obj.getFilter());
	}

}
