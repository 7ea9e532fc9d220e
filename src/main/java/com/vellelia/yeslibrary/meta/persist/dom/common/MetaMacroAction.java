/*
 * Maps a macro element to a MetaMacro, covering the Key and Args attributes plus the macro body
 * held as CDATA text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMacroAction extends BaseDomAction<MetaMacro> {

	@Override
	public void load(Document document, Element element, MetaMacro t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		t.setArgs(DomHelper.readAttr(element, "Args", ""));
		// Whitespace around the body is trimmed on load, but save writes the content as stored, so
		// only the trimmed form survives a load.
		t.setContent(DomHelper.readCDATAContent(element).trim());
	}

	@Override
	public void save(Document document, Element element, MetaMacro t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "Args", t.getArgs(), "");
		DomHelper.writeCDATAContent(document, element, t.getContent());
	}

}
