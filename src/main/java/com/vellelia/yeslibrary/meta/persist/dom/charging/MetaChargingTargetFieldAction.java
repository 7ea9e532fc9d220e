/*
 * Maps a charging target field between a DOM element and a MetaChargingTargetField: SrcType and
 * AssignType are held as text in the element and converted through the type's parse and to-string
 * helpers, while SrcFieldKey, TgtFieldKey and IsPK are copied directly.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingTargetField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingTargetFieldAction extends BaseDomAction<MetaChargingTargetField> {

	@Override
	public void load(Document document, Element element, MetaChargingTargetField target, int version) {
		// readAttr is given Field as the SrcType default and Overwirte as the AssignType default;
		// save passes the same literals, so any change must be made in both methods.
		target.setSrcType(MetaChargingTargetField.parseSrcType(DomHelper.readAttr(element, "SrcType", "Field")));
		target.setSrcFieldKey(DomHelper.readAttr(element, "SrcFieldKey", ""));
		target.setTgtFieldKey(DomHelper.readAttr(element, "TgtFieldKey", ""));
		target.setIsPK(DomHelper.readAttr(element, "IsPK", false));
		target.setAssignType(MetaChargingTargetField.parseAssignType(
				DomHelper.readAttr(element, "AssignType", "Overwirte")));
	}

	@Override
	public void save(Document document, Element element, MetaChargingTargetField source, int version) {
		DomHelper.writeAttr(element, "SrcType",
				MetaChargingTargetField.toSrcTypeString(source.getSrcType()), "Field");
		DomHelper.writeAttr(element, "SrcFieldKey", source.getSrcFieldKey(), "");
		DomHelper.writeAttr(element, "TgtFieldKey", source.getTgtFieldKey(), "");
		DomHelper.writeAttr(element, "IsPK", source.isPK(), false);
		DomHelper.writeAttr(element, "AssignType",
				MetaChargingTargetField.toAssignTypeString(source.getAssignType()), "Overwirte");
	}

}
