/*
 * Converts a sound item between its DOM element and the meta object. Key, Path, Loop and Priority
 * use readAttr defaults directly. The three float fields are read as text and parsed only when
 * non-empty, and are written back as text with "1" as the default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSoundItemAction extends BaseDomAction<MetaSoundItem> {
	@Override
	public void load(Document domDocument, Element element, MetaSoundItem obj, int version) {
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setPath(DomHelper.readAttr(element, "Path", ""));

		// Reading with an empty default lets an absent attribute skip the setter, leaving the
		// object's own value. Non-numeric text makes Float.parseFloat throw NumberFormatException.
		String strTmp = DomHelper.readAttr(element, "LeftVolume", "");

		if (strTmp != null && !strTmp.isEmpty()) {
			obj.setLeftVolume(Float.parseFloat(strTmp));
		}

		strTmp = DomHelper.readAttr(element, "RightVolume", "");

		if (strTmp != null && !strTmp.isEmpty()) {
			obj.setRightVolume(Float.parseFloat(strTmp));
		}

		// Loop defaults to -1 and Priority to 0, matching the defaults in save.
		obj.setLoop(DomHelper.readAttr(element, "Loop", -1));
		obj.setPriority(DomHelper.readAttr(element, "Priority", 0));

		strTmp = DomHelper.readAttr(element, "Rate", "");

		if (strTmp != null && !strTmp.isEmpty()) {
			obj.setRate(Float.parseFloat(strTmp));
		}
	}

	@Override
	public void save(Document domDocument, Element element, MetaSoundItem obj, int version) {
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Path", obj.getPath(), "");
		// String concatenation renders the float as text, for example 0.5f as "0.5" and 1f as
		// "1.0".
		DomHelper.writeAttr(element, "LeftVolume", obj.getLeftVolume() + "", "1");
		DomHelper.writeAttr(element, "RightVolume", obj.getRightVolume() + "", "1");
		DomHelper.writeAttr(element, "Loop", obj.getLoop(), -1);
		DomHelper.writeAttr(element, "Priority", obj.getPriority(), 0);
		DomHelper.writeAttr(element, "Rate", obj.getRate() + "", "1");
	}
}
