/*
 * Copies five business-process graph settings (view tag, table key, process key, version and path)
 * between a node's attributes and a MetaBPMGraphProperties object. All five are plain strings, so
 * no conversion happens in either direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaBPMGraphProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMGraphPropertiesAction extends DomPropertiesAction<MetaBPMGraphProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaBPMGraphProperties obj, int version) {

		String s;
		// Each attribute is read with a null default, so an absent one leaves the matching field
		// untouched instead of overwriting it.
		s = DomHelper.readAttr(node, "ViewTag", null);
		if (s != null) {
			obj.setViewTag(s);
		}
		s = DomHelper.readAttr(node, "TableKey", null);
		if (s != null) {
			obj.setTableKey(s);
		}
		s = DomHelper.readAttr(node, "ProcessKey", null);
		if (s != null) {
			obj.setProcessKey(s);
		}
		s = DomHelper.readAttr(node, "ProcessVer", null);
		if (s != null) {
			// ProcessVer stays a string here and is not parsed as a number.
			obj.setProcessVer(s);
		}
		s = DomHelper.readAttr(node, "ProcessPath", null);
		if (s != null) {
			obj.setProcessPath(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaBPMGraphProperties obj, int version) {
		// Every attribute is written with "" as its default, in the same order as they are read.
		DomHelper.writeAttr(node, "ViewTag", obj.getViewTag(), "");
		DomHelper.writeAttr(node, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(node, "ProcessKey", obj.getProcessKey(), "");
		DomHelper.writeAttr(node, "ProcessVer", obj.getProcessVer(), "");
		DomHelper.writeAttr(node, "ProcessPath", obj.getProcessPath(), "");
	}
}
