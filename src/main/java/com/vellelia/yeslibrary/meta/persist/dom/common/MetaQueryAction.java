/*
 * Maps a query entry's Key, Description and Args attributes to a MetaQuery and back, each with an
 * empty-string fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryAction extends BaseDomAction<MetaQuery>{

	@Override
	public void load(Document document, Element element, MetaQuery t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		t.setDescription(DomHelper.readAttr(element, "Description", ""));
		// Args is stored as a single raw string, as MetaMacroAction also does, with no splitting
		// or checking here.
		t.setArgs(DomHelper.readAttr(element, "Args", ""));
	}

	@Override
	public void save(Document document, Element element, MetaQuery t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "Description", t.getDescription(), "");
		DomHelper.writeAttr(element, "Args", t.getArgs(), "");
	}

}
