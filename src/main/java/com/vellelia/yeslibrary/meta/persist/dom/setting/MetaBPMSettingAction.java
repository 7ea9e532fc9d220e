/*
 * Transfers six BPM options between the setting element and its meta object, with load and save
 * listing the same attributes in the same order. Each attribute has one default shared by both
 * directions: QueryRetreatWorkitem and QueryActiveStateWorkitem default to true,
 * QueryActiveWorkitem and CreateLog4BeginNode to false, and the two text attributes to an empty
 * string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMSettingAction extends BaseDomAction<MetaBPMSetting> {

	@Override
	public void load(Document coreDoc, Element domElement, MetaBPMSetting obj, int mode) {
		obj.setQueryRetreatWorkitem(DomHelper.readAttr(domElement, "QueryRetreatWorkitem", true));
		obj.setRetreatCaption(DomHelper.readAttr(domElement, "RetreatCaption", ""));
		obj.setQueryActiveWorkitem(DomHelper.readAttr(domElement, "QueryActiveWorkitem", false));
		obj.setQueryActiveStateWorkitem(DomHelper.readAttr(domElement, "QueryActiveStateWorkitem", true));
		obj.setBPMTemplatePath(DomHelper.readAttr(domElement, "BPMTemplatePath", ""));
		obj.setCreateLog4BeginNode(DomHelper.readAttr(domElement, "CreateLog4BeginNode", false));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaBPMSetting obj, int mode) {
		
		// Each default here must match its counterpart in load, so both directions agree on what
		// an absent attribute means.
		DomHelper.writeAttr(domElement, "QueryRetreatWorkitem", obj.getQueryRetreatWorkitem(), true);
		DomHelper.writeAttr(domElement, "RetreatCaption", obj.getRetreatCaption(), "");
		DomHelper.writeAttr(domElement, "QueryActiveWorkitem", obj.getQueryActiveWorkitem(), false);
		DomHelper.writeAttr(domElement, "QueryActiveStateWorkitem", obj.getQueryActiveStateWorkitem(), true);
		DomHelper.writeAttr(domElement, "BPMTemplatePath", obj.getBPMTemplatePath(), "");
		DomHelper.writeAttr(domElement, "CreateLog4BeginNode", obj.getCreateLog4BeginNode(), false);
	}

}
