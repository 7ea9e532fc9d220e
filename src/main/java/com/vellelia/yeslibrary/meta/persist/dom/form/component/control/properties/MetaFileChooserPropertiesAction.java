/*
 * Moves a file chooser's properties between element attributes and a MetaFileChooserProperties
 * object. loadImpl sets a field only when its attribute is present, and saveImpl writes all three
 * fields with defaults of "Open", false and the empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFileChooserProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFileChooserPropertiesAction extends DomPropertiesAction<MetaFileChooserProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaFileChooserProperties obj, int version) {
		// The UserType attribute feeds setUseType and is written back from getUseType.
		String value = DomHelper.readAttr(node, "UserType", null);
		if(value != null) obj.setUseType(value);
		
		value = DomHelper.readAttr(node, "AllowMulti", null);
		// Any value other than a case-insensitive "true" loads as false.
		if(value != null) obj.setAllowMulti(Boolean.parseBoolean(value));
		
		value = DomHelper.readAttr(node, "ExtFilter", null);
		if(value != null) obj.setExtFilter(value);
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaFileChooserProperties obj, int version) {
		DomHelper.writeAttr(node, "UserType", obj.getUseType(), "Open");
		DomHelper.writeAttr(node, "AllowMulti", obj.isAllowMulti(), false);
		DomHelper.writeAttr(node, "ExtFilter", obj.getExtFilter(), "");
	}
}
