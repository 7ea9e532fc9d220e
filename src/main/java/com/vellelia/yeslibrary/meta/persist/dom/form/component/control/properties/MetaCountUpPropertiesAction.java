/*
 * Moves a count-up control's rolling type and rolling line count between XML attributes and a
 * MetaCountUpProperties object, setting only the fields whose attributes are present.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.RollingType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountUpProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCountUpPropertiesAction extends DomPropertiesAction<MetaCountUpProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaCountUpProperties obj, int version) {

		String s;
		s = DomHelper.readAttr(node, "RollingType", null);
		if (s != null) {
			// RollingType.parse converts the text, and saveImpl turns it back with
			// RollingType.toString, defaulting to "Right".
			obj.setRollingType(RollingType.parse(s));
		}
		s = DomHelper.readAttr(node, "RollingLines", null);
		if (s != null) {
			// Unlike the other numeric reads in these actions, this one goes through
			// TypeConvertor.toInteger rather than Integer.parseInt.
			obj.setRollingLines(TypeConvertor.toInteger(s));
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaCountUpProperties obj, int version) {

		DomHelper.writeAttr(node, "RollingType", RollingType.toString(obj.getRollingType()), "Right");
		// RollingLines is written with 15 as its default.
		DomHelper.writeAttr(node, "RollingLines", obj.getRollingLines(), 15);
	}
}
