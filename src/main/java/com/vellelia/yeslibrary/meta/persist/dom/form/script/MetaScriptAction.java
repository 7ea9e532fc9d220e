/*
 * Reads and writes a script's attributes on its DOM element, after the base script action has
 * handled its own part. Load and save mirror each other: each attribute uses the same name and
 * default in both directions. Range and Verb are turned from text into their typed values through
 * parse, and back into text through toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.script;

import com.vellelia.yeslibrary.common.def.FormVerb;
import com.vellelia.yeslibrary.common.def.ScriptRange;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScriptAction extends MetaBaseScriptAction<MetaScript> {
	@Override
	public void load(Document domDocument, Element element, MetaScript obj, int version) {
		// The base action runs before the attributes below, so the fields it sets are in place
		// first.
		super.load(domDocument, element, obj, version);
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		obj.setDescription(DomHelper.readAttr(element, "Description", ""));
		// A missing Range attribute falls back to the text "All" before it is parsed.
		obj.setRange(ScriptRange.parse(DomHelper.readAttr(element, "Range", "All")));
		obj.setVerb(FormVerb.parse(DomHelper.readAttr(element, "Verb", "Other")));
	}

	@Override
	public void save(Document domDocument, Element element, MetaScript obj, int version) {
		super.save(domDocument, element, obj, version);
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(element, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(element, "Range", ScriptRange.toString(obj.getRange()), "All");
		DomHelper.writeAttr(element, "Verb", FormVerb.toString(obj.getVerb()), "Other");
	}
}
