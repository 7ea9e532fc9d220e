/*
 * Moves the properties of a MetaProcess between its DOM element and the object. Most attributes
 * map one to one, with fixed defaults shared by load and save. IgnoreFormState is the exception:
 * it is kept tri-state, so an absent attribute leaves the object's value untouched and a null
 * value is never written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.MetaProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM流程属性
 *
 */
public class MetaProcessAction extends BaseDomAction<MetaProcess> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaProcess object, int version) {
		object.setCaption(DomHelper.readAttr(domEle, "Caption", ""));
		// IDSeed defaults to 0 and Version to 1.
		object.setIdSeed(DomHelper.readAttr(domEle, "IDSeed", 0));
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		object.setVersion(DomHelper.readAttr(domEle, "Version", 1));
		object.setFormKey(DomHelper.readAttr(domEle, "FormKey", ""));
		object.setKillInstanceTrigger(DomHelper.readAttr(domEle, "KillInstanceTrigger", ""));
		object.setTemplateKey(DomHelper.readAttr(domEle, "TemplateKey", ""));
		// A null default lets an absent attribute be told apart from an explicit value.
		String ignoreFormState = DomHelper.readAttr(domEle, "IgnoreFormState", null);
		// A null or empty value skips the setter. Otherwise Boolean.valueOf ignores case, so
		// "TRUE" gives true and any other text, such as "yes", gives false.
		if(!TextUtils.isEmpty(ignoreFormState)){
			object.setIgnoreFormState(Boolean.valueOf(ignoreFormState));
		}
		// Both of these booleans default to true.
		object.setQueryRetreatWorkitem(DomHelper.readAttr(domEle, "QueryRetreatWorkitem", true));
		object.setDefaultCheck(DomHelper.readAttr(domEle, "DefaultCheck", true));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaProcess object, int version) {
		DomHelper.writeAttr(domEle, "Caption", object.getCaption(), "");
		DomHelper.writeAttr(domEle, "IDSeed", object.getIdSeed(), 0);
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "Version", object.getVersion(), 1);
		DomHelper.writeAttr(domEle, "FormKey", object.getFormKey(), "");
		DomHelper.writeAttr(domEle, "KillInstanceTrigger", object.getKillInstanceTrigger(), "");
		DomHelper.writeAttr(domEle, "TemplateKey", object.getTemplateKey(), "");
		Boolean isIgnoreFormState = object.getIgnoreFormState();
		// Only a non-null value is written, as "true" or "false", which is the text load parses.
		if(isIgnoreFormState != null){
			DomHelper.writeAttr(domEle, "IgnoreFormState", isIgnoreFormState.toString(), "");
		}
		DomHelper.writeAttr(domEle, "QueryRetreatWorkitem", object.getQueryRetreatWorkitem(), true);
		DomHelper.writeAttr(domEle, "DefaultCheck", object.isDefaultCheck(), true);
	}
}
