/*
 * Maps a check box's icon, selected-state icon and icon location between XML attributes and a
 * MetaCheckBoxProperties object. Loading sets only the fields whose attributes are present, and
 * saving writes all three back with defaults of "" or "Left".
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckBoxPropertiesAction extends DomPropertiesAction<MetaCheckBoxProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaCheckBoxProperties obj, int version) {
		String s;
		
		s = DomHelper.readAttr(node, "Icon", null);
		if (s != null) {
			obj.setIcon(s);
		}
		s = DomHelper.readAttr(node, "SelectedIcon", null);
		if (s != null) {
			obj.setSelectedIcon(s);
		}
		s = DomHelper.readAttr(node, "IconLocation", null);
		if (s != null) {
			// IconLocationType.parse turns the text into a location value, and saveImpl reverses
			// it with IconLocationType.toString.
			obj.setIconLocation(IconLocationType.parse(s));
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaCheckBoxProperties obj, int version) {
		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
		DomHelper.writeAttr(node, "SelectedIcon", obj.getSelectedIcon(), "");
		DomHelper.writeAttr(node, "IconLocation", IconLocationType.toString(obj.getIconLocation()), "Left");
	}
}
