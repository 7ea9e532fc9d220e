/*
 * Maps a script's XML element to a MetaBaseScript and back, covering the Key, Type and RunType
 * attributes and the CDATA body text. Because it is generic over T, the same mapping can serve any
 * MetaBaseScript subtype.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.def.ScriptRunType;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBaseScriptAction<T extends MetaBaseScript> extends BaseDomAction<T> {

	@Override
	public void load(Document document, Element element, T t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		// The element's tag name is stored on load, but save never writes it, because a DOM
		// element's tag is fixed when the element is created.
		t.setTagName(element.getTagName());
		t.setType(ScriptType.parse(DomHelper.readAttr(element, "Type", "Formula")));
		t.setRunType(ScriptRunType.parse(DomHelper.readAttr(element, "RunType", "Undefined")));
		// Whitespace around the body is trimmed on load, while save writes the content unchanged.
		t.setContent(DomHelper.readCDATAContent(element).trim());
	}

	@Override
	public void save(Document document, Element element, T t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "Type", ScriptType.toString(t.getType()), "Formula");
		DomHelper.writeAttr(element, "RunType", ScriptRunType.toString(t.getRunType()),
				"Undefined");
		DomHelper.writeCDATAContent(document, element, t.getContent());
	}

}
