/*
 * Copies a MetaOperation's settings to and from attributes of its XML element. Save and load
 * handle the same thirteen attributes under the same names, so adding a field means editing both
 * methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaOperation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationAction extends BaseDomAction<MetaOperation>{

	@Override
	public void save(Document doc, Element node, MetaOperation obj, int version) {
		// Text attributes use an empty-string default; Enable and Visible are kept as text rather
		// than booleans.
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "Enable", obj.getEnable(), "");
		DomHelper.writeAttr(node, "Visible", obj.getVisible(), "");
		DomHelper.writeAttr(node, "EnableDependency", obj.getEnableDependency(), "");
		DomHelper.writeAttr(node, "VisibleDependency", obj.getVisibleDependency(), "");
		DomHelper.writeAttr(node, "RefKey", obj.getRefKey(), "");
		DomHelper.writeAttr(node, "Tag", obj.getTag(), "");
		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
		// Expand and Managed are true booleans with a false default, matching the defaults used
		// when reading them.
		DomHelper.writeAttr(node, "Expand",obj.isExpand(),false);
		DomHelper.writeAttr(node, "ExpandSource", obj.getExpandSource(), "");
		DomHelper.writeAttr(node, "Managed", obj.isManaged(), false);
		DomHelper.writeAttr(node, "ShortCuts", obj.getShortCuts(),"");
	}

	@Override
	public void load(Document doc, Element node, MetaOperation obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Enable and Visible are read as raw strings; nothing here evaluates them.
		obj.setEnable(DomHelper.readAttr(node, "Enable", ""));
		obj.setVisible(DomHelper.readAttr(node, "Visible", ""));
		obj.setEnableDependency(DomHelper.readAttr(node, "EnableDependency", ""));
		obj.setVisibleDependency(DomHelper.readAttr(node, "VisibleDependency", ""));
		obj.setRefKey(DomHelper.readAttr(node, "RefKey", ""));
		obj.setTag(DomHelper.readAttr(node, "Tag", ""));
		obj.setIcon(DomHelper.readAttr(node, "Icon", ""));
		// Defaults here mirror those in save, so a value equal to its default reads back the same
		// way.
		obj.setExpand(DomHelper.readAttr(node, "Expand",false));
		obj.setExpandSource(DomHelper.readAttr(node, "ExpandSource", ""));
		obj.setManaged(DomHelper.readAttr(node, "Managed", false));
		obj.setShortCuts(DomHelper.readAttr(node, "ShortCuts",""));
	}

}
