/*
 * Transfers a solution's top-level settings between the root element's attributes and a
 * MetaSolution. load reads seven attributes, each with a fixed default. save writes the same seven
 * under the same names with the same defaults, so the two methods have to be edited in step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSolutionAction extends BaseDomAction<MetaSolution> {
	public MetaSolutionAction() {
	}

	public void load(Document document, Element element, MetaSolution metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(element, "Caption", ""));
		metaObject.setDataPath(DomHelper.readAttr(element, "DataPath", ""));
		// Three fields have non-blank defaults: SecurityLevel falls back to 10, EnableMultiLang to
		// false and DefaultLang to "zh-CN". save passes the same three values, so changing a
		// default in only one method makes them disagree.
		metaObject.setSecurityLevel(DomHelper.readAttr(element, "SecurityLevel", 10));
		metaObject.setEnableMultiLang(DomHelper.readAttr(element, "EnableMultiLang", false));
		metaObject.setDefaultLang(DomHelper.readAttr(element, "DefaultLang", "zh-CN"));
		metaObject.setTestLang(DomHelper.readAttr(element, "TestLang", ""));
	}

	public void save(Document document, Element element, MetaSolution metaObject, int version) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "DataPath", metaObject.getDataPath(), "");
		DomHelper.writeAttr(element, "SecurityLevel", metaObject.getSecurityLevel(), 10);
		DomHelper.writeAttr(element, "EnableMultiLang", metaObject.isEnableMultiLang(), false);
		DomHelper.writeAttr(element, "DefaultLang", metaObject.getDefaultLang(), "zh-CN");
		DomHelper.writeAttr(element, "TestLang", metaObject.getTestLang(), "");
	}
}
