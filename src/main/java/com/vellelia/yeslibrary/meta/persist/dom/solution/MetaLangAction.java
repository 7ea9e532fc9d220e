/*
 * Maps a language entry between its DOM element and a MetaLang, using the Key, Description and
 * Suffix attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaLang;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLangAction extends BaseDomAction<MetaLang> {
	
	@Override
	public void load(Document doc, Element element, MetaLang object, int flag) {
		object.setKey(DomHelper.readAttr(element, "Key", ""));
		object.setDescription(DomHelper.readAttr(element, "Description", ""));
		// Key must be set before this line, because the Suffix fallback is the key that was just
		// read; with Key "en" and no Suffix, the suffix becomes "en".
		object.setSuffix(DomHelper.readAttr(element, "Suffix", object.getKey()));
	}
	
	@Override
	public void save(Document doc, Element element, MetaLang object, int flag) {
		DomHelper.writeAttr(element, "Key", object.getKey(), "");
		DomHelper.writeAttr(element, "Description", object.getDescription(), "");
		// The key is passed as the last argument here as well, mirroring the fallback used when
		// loading.
		DomHelper.writeAttr(element, "Suffix", object.getSuffix(), object.getKey());
	}
	
}
