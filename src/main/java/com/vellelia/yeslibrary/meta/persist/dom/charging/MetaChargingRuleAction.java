/*
 * Moves a charging rule's Key, Caption and Description between a DOM element and a
 * MetaChargingRule, each as a string with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRule;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingRuleAction extends BaseDomAction<MetaChargingRule> {

	@Override
	public void load(Document document, Element element, MetaChargingRule target, int version) {
		// Only these three attributes are handled and the version is not consulted; Condition,
		// Expression and target elements have their own entries in MetaChargingRuleGroupActionMap.
		target.setKey(DomHelper.readAttr(element, "Key", ""));
		target.setCaption(DomHelper.readAttr(element, "Caption", ""));
		target.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChargingRule source, int version) {
		DomHelper.writeAttr(element, "Key", source.getKey(), "");
		DomHelper.writeAttr(element, "Caption", source.getCaption(), "");
		DomHelper.writeAttr(element, "Description", source.getDescription(), "");
	}

}
