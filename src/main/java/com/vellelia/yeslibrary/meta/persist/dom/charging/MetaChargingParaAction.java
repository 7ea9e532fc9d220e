/*
 * Handles a charging parameter element by running the base script action first and then adding the
 * Key and Caption attributes, in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingPara;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingParaAction extends MetaBaseScriptAction<MetaChargingPara> {

	@Override
	public void load(Document document, Element element, MetaChargingPara target, int version) {
		// Calling super first keeps the script handling shared with Condition and Expression
		// elements; Key and Caption are the only additions.
		super.load(document, element, target, version);
		
		target.setKey(DomHelper.readAttr(element, "Key", ""));
		target.setCaption(DomHelper.readAttr(element, "Caption", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChargingPara source, int version) {
		super.save(document, element, source, version);
		
		DomHelper.writeAttr(element, "Key", source.getKey(), "");
		DomHelper.writeAttr(element, "Caption", source.getCaption(), "");
	}

}
