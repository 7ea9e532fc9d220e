/*
 * Copies the root charging rule group's Key, Caption and Description between a DOM element and a
 * MetaChargingRuleGroup.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingRuleGroupAction extends BaseDomAction<MetaChargingRuleGroup> {

	@Override
	public void load(Document document, Element element, MetaChargingRuleGroup target, int version) {
		// The action map registers this class under MetaChargingRuleGroupProfile.TAG_NAME, so the
		// group element's tag follows that constant; defaults are empty strings in both load and
		// save.
		target.setKey(DomHelper.readAttr(element, "Key", ""));
		target.setCaption(DomHelper.readAttr(element, "Caption", ""));
		target.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChargingRuleGroup source, int version) {
		DomHelper.writeAttr(element, "Key", source.getKey(), "");
		DomHelper.writeAttr(element, "Caption", source.getCaption(), "");
		DomHelper.writeAttr(element, "Description", source.getDescription(), "");
	}

}
