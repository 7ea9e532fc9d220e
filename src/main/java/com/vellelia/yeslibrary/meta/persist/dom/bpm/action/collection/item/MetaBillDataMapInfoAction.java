/*
 * Transfers a MetaBillDataMapInfo to and from a DOM element as one boolean attribute plus three
 * strings, each read and written with matching defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBillDataMapInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBillDataMapInfoAction extends BaseDomAction<MetaBillDataMapInfo> {
	@Override
	public void load(Document domDocument, Element node, MetaBillDataMapInfo obj, int version) {
		// AutoStart goes through the boolean overloads of readAttr and writeAttr with false as the
		// default. The remaining three attributes are strings defaulting to empty.
		obj.setAutoStart(DomHelper.readAttr(node, "AutoStart", false));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setDataMapKey(DomHelper.readAttr(node, "DataMapKey", ""));
		obj.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
	}

	@Override
	public void save(Document domDocument, Element node, MetaBillDataMapInfo obj, int version) {
		DomHelper.writeAttr(node, "AutoStart", obj.isAutoStart(), false);
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "DataMapKey", obj.getDataMapKey(), "");
		DomHelper.writeAttr(node, "FormKey", obj.getFormKey(), "");
	}

}
