/*
 * Reads and writes a split process's Description and Impl text as attributes of one DOM element,
 * with "" as the default for both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitProcessAction extends BaseDomAction<MetaSplitProcess> {

	@Override
	public void load(Document doc, Element element, MetaSplitProcess split, int version) {
		split.setDescription(DomHelper.readAttr(element, "Description", ""));
		// Impl is kept as a plain string, and nothing in this action resolves or checks it.
		split.setImpl(DomHelper.readAttr(element, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaSplitProcess split, int version) {
		DomHelper.writeAttr(element, "Description", split.getDescription(), "");
		DomHelper.writeAttr(element, "Impl", split.getImpl(), "");
	}

}
