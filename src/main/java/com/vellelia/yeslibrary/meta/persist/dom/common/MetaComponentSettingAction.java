/*
 * Reads and writes a component setting's Visible and Enable attributes as plain strings, with null
 * rather than empty text as the fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaComponentSetting;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComponentSettingAction extends BaseDomAction<MetaComponentSetting>{

	@Override
	public void load(Document document, Element element, MetaComponentSetting t, int version) {
		// The (String) cast picks the String readAttr overload, making null the fallback value
		// instead of the empty string the sibling actions use.
		t.setVisible(DomHelper.readAttr(element, "Visible", (String) null));
		t.setEnable(DomHelper.readAttr(element, "Enable", (String) null));
	}

	@Override
	public void save(Document document, Element element, MetaComponentSetting t, int version) {
		DomHelper.writeAttr(element, "Visible", t.getVisible(), (String) null);
		DomHelper.writeAttr(element, "Enable", t.getEnable(), (String) null);
	}

}
