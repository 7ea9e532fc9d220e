/*
 * Loads and saves a script entry of a relation check: the Blacklist flag, the form key and the
 * script key.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScriptAction extends BaseDomAction<MetaScript> {

	@Override
	public void load(Document node, Element element, MetaScript obj, int version) {
		obj.setBlacklist(DomHelper.readAttr(element, "Blacklist", false));
		obj.setFormKey(DomHelper.readAttr(element, "FormKey", ""));
		// The script key is stored in the Key attribute, separate from FormKey. Both default to an
		// empty string in load and in save, and Blacklist defaults to false.
		obj.setScriptKey(DomHelper.readAttr(element, "Key", ""));		
	}

	@Override
	public void save(Document node, Element element, MetaScript obj, int version) {

		DomHelper.writeAttr(element, "Blacklist", obj.isBlacklist(), false);
		DomHelper.writeAttr(element, "FormKey", obj.getFormKey(), "");
		DomHelper.writeAttr(element, "Key", obj.getScriptKey(), "");
	}

}
