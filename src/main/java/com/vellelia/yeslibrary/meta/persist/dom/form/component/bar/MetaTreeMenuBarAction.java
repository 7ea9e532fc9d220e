/*
 * Persists a tree menu bar. After the superclass handles the shared component attributes, it maps
 * Type, Source, Tag, IsDefault and MenuType to attributes. Type is converted through
 * TreeMenuBarType between the object's value and its text, with Tree as the default text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.def.TreeMenuBarType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeMenuBarAction extends MetaComponentAction<MetaTreeMenuBar>{

	@Override
	public void save(Document doc, Element ele, MetaTreeMenuBar obj, int formatVersion) {
		super.save(doc, ele, obj, formatVersion);
		// TreeMenuBarType.toString turns the type into the text that load feeds back to
		// TreeMenuBarType.parse. Both sides use Tree as the default.
		DomHelper.writeAttr(ele, "Type", TreeMenuBarType.toString(obj.getType()), "Tree");
		DomHelper.writeAttr(ele, "Source", obj.getSource(), "");
		DomHelper.writeAttr(ele, "Tag", obj.getTag(), "");
		DomHelper.writeAttr(ele, "IsDefault", obj.getIsDefault(), false);
		// MenuType is an int with default 1 on both sides, while IsDefault defaults to false on
		// both sides.
		DomHelper.writeAttr(ele, "MenuType", obj.getMenuType(), 1);
	}

	@Override
	public void load(Document doc, Element ele, MetaTreeMenuBar obj, int formatVersion) {
		super.load(doc, ele, obj, formatVersion);
		obj.setType(TreeMenuBarType.parse(DomHelper.readAttr(ele, "Type", "Tree")));
		obj.setSource(DomHelper.readAttr(ele, "Source", ""));
		obj.setTag(DomHelper.readAttr(ele, "Tag", ""));
		obj.setIsDefault(DomHelper.readAttr(ele, "IsDefault", false));
		obj.setMenuType(DomHelper.readAttr(ele, "MenuType", 1));
	}

}
