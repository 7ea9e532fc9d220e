/*
 * Maps the attributes of a dictionary control's properties element to a MetaDictProperties object
 * and back. loadImpl reads each attribute only when it is present, so a missing attribute leaves
 * whatever value the object already holds. Booleans go through Boolean.parseBoolean, and the
 * enum-like values go through the parse methods of DictStateMask, SelectEditType and
 * DictItemKeySourceType. saveImpl writes the same thirteen attributes, turning enums back into
 * text with the matching toString or format method and passing a default value with each.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DictItemKeySourceType;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictPropertiesAction extends DomPropertiesAction<MetaDictProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaDictProperties obj, int version) {
		// A null default lets a missing attribute be told apart from one set to an empty string.
		// parseBoolean turns any text other than a case-insensitive "true", for example "yes",
		// into false.
		String value = DomHelper.readAttr(node, "IsDynamic", null);
		if(value!=null) obj.setDynamic(Boolean.parseBoolean(value));
		
		value = DomHelper.readAttr(node, "IsCompDict",null);
		if(value!=null) obj.setCompDict(Boolean.parseBoolean(value));
		
		value = DomHelper.readAttr(node, "AllowMultiSelection",null);
		if(value!=null) obj.setAllowMultiSelection(Boolean.parseBoolean(value));

		value = DomHelper.readAttr(node, "IgnoreRights",null);
		if(value!=null) obj.setIgnoreRights(Boolean.parseBoolean(value));

		value = DomHelper.readAttr(node, "ItemKey",null);
		if(value!=null) obj.setItemKey(value);

		value = DomHelper.readAttr(node, "Root",null);
		if(value!=null) obj.setRoot(value);
		
		value = DomHelper.readAttr(node, "RefKey",null);
		if(value!=null) obj.setRefKey(value);

		value = DomHelper.readAttr(node, "Independent",null);
		if(value!=null) obj.setIndependent(Boolean.parseBoolean(value));
		
		value = DomHelper.readAttr(node, "StateMask",null);
		// The text must be a form DictStateMask.parse accepts; saveImpl writes it back with
		// DictStateMask.toString and an "Enable" default.
		if(value!=null) obj.setStateMask(DictStateMask.parse(value));
		
		value = DomHelper.readAttr(node, "EditType",null);
		if(value!=null) obj.setEditType(SelectEditType.parse(value));
		
		value = DomHelper.readAttr(node, "ItemKeySourceType",null);
		if(value!=null) obj.setItemKeySourceType(DictItemKeySourceType.parse(value));
		
		value = DomHelper.readAttr(node, "ItemKeySource",null);
		if(value!=null) obj.setItemKeySource(value);
		
		value = DomHelper.readAttr(node, "Editable",null);
		// Editable is the only boolean whose save default is true rather than false.
		if(value!=null) obj.setEditable(Boolean.parseBoolean(value));
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaDictProperties obj,
			int version) {
		DomHelper.writeAttr(node, "IsDynamic", obj.isDynamic(), false);
		DomHelper.writeAttr(node, "IsCompDict", obj.isCompDict(), false);
		DomHelper.writeAttr(node, "AllowMultiSelection", obj.isAllowMultiSelection(), false);
		DomHelper.writeAttr(node, "IgnoreRights", obj.isIgnoreRights(), false);
		DomHelper.writeAttr(node, "ItemKey", obj.getItemKey(), "");
		DomHelper.writeAttr(node, "Root", obj.getRoot(), "");
		// RefKey is the only string attribute saved with a null default instead of an empty
		// string.
		DomHelper.writeAttr(node, "RefKey", obj.getRefKey(), null);
		DomHelper.writeAttr(node, "Independent", obj.isIndependent(), false);
		DomHelper.writeAttr(node, "StateMask", DictStateMask.toString(obj.getStateMask()), "Enable");
		DomHelper.writeAttr(node, "EditType", SelectEditType.format(obj.getEditType()), "Sideslip");
		DomHelper.writeAttr(node, "ItemKeySourceType", DictItemKeySourceType.format(obj.getItemKeySourceType()), "DataObject");
		DomHelper.writeAttr(node, "ItemKeySource", obj.getItemKeySource(), "");
		DomHelper.writeAttr(node, "Editable", obj.isEditable(), true);
	}

}
