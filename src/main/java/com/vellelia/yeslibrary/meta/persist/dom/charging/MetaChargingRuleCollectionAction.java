/*
 * Copies a charging rule collection's Key, Caption and Description attributes to and from a
 * MetaChargingRuleCollection, using the same string attributes and empty defaults as the single
 * rule action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingRuleCollectionAction extends BaseDomAction<MetaChargingRuleCollection> {

	@Override
	public void load(Document document, Element element, MetaChargingRuleCollection target, int version) {
		// Registered under the ChargingRuleCollection tag in MetaChargingRuleGroupActionMap; the
		// version argument is ignored, so all versions share this attribute set.
		target.setKey(DomHelper.readAttr(element, "Key", ""));
		target.setCaption(DomHelper.readAttr(element, "Caption", ""));
		target.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChargingRuleCollection source, int version) {
		DomHelper.writeAttr(element, "Key", source.getKey(), "");
		DomHelper.writeAttr(element, "Caption", source.getCaption(), "");
		DomHelper.writeAttr(element, "Description", source.getDescription(), "");
	}

}
