/*
 * Copies the five attributes of a vibrator item element into a MetaVibratorItem on load and writes
 * them back on save. Each attribute uses the same default in both methods, so a default value
 * round-trips unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVibratorItemAction extends BaseDomAction<MetaVibratorItem> {

	@Override
	public void load(Document node, Element element, MetaVibratorItem obj, int version) {
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setMilliseconds(DomHelper.readAttr(element, "Milliseconds", 0));
		obj.setPattern(DomHelper.readAttr(element, "Pattern", ""));
		// Repeat defaults to -1 rather than 0, and save passes the same -1, so the two methods
		// must be changed together.
		obj.setRepeat(DomHelper.readAttr(element, "Repeat", -1));
		obj.setDelayTime(DomHelper.readAttr(element, "DelayTime", 0));
	}

	@Override
	public void save(Document node, Element element, MetaVibratorItem obj, int version) {
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Milliseconds", obj.getMilliseconds(), 0);
		DomHelper.writeAttr(element, "Pattern", obj.getPattern(), "");
		DomHelper.writeAttr(element, "Repeat", obj.getRepeat(), -1);
		DomHelper.writeAttr(element, "DelayTime", obj.getDelayTime(), 0);
	}

}
