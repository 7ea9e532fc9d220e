/*
 * Copies a start item's Platform, StartForm, LoginForm and AppKey between DOM attributes and a
 * MetaStartItem. load reads them and save writes them, with an empty-string default for every
 * attribute in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaStartItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartItemAction extends BaseDomAction<MetaStartItem> {
	public MetaStartItemAction() {
	}

	public void load(Document document, Element element, MetaStartItem metaObject, int version) {
		metaObject.setPlatform(DomHelper.readAttr(element, "Platform", ""));
		metaObject.setStartForm(DomHelper.readAttr(element, "StartForm", ""));
		metaObject.setLoginForm(DomHelper.readAttr(element, "LoginForm", ""));
		metaObject.setAppKey(DomHelper.readAttr(element, "AppKey", ""));
	}

	/**
	 * Uses the same four attribute names and defaults as load. Renaming an attribute on one side
	 * only would leave the two methods out of step.
	 */
	public void save(Document document, Element element, MetaStartItem metaObject, int version) {
		DomHelper.writeAttr(element, "Platform", metaObject.getPlatform(), "");
		DomHelper.writeAttr(element, "StartForm", metaObject.getStartForm(), "");
		DomHelper.writeAttr(element, "LoginForm", metaObject.getLoginForm(), "");
		DomHelper.writeAttr(element, "AppKey", metaObject.getAppKey(), "");
	}
}
