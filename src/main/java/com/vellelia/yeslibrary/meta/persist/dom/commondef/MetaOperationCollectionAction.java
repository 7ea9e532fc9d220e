/*
 * Copies a MetaOperationCollection's settings to and from attributes of its XML element. It shares
 * seven text attributes with MetaOperationAction but adds a boolean SelfDisable and lacks RefKey,
 * Tag, Expand, ExpandSource, Managed and ShortCuts.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationCollectionAction extends BaseDomAction<MetaOperationCollection>{

	@Override
	public void load(Document doc, Element node, MetaOperationCollection obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setEnable(DomHelper.readAttr(node, "Enable", ""));
		obj.setVisible(DomHelper.readAttr(node, "Visible", ""));
		obj.setEnableDependency(DomHelper.readAttr(node, "EnableDependency", ""));
		obj.setVisibleDependency(DomHelper.readAttr(node, "VisibleDependency", ""));
		obj.setIcon(DomHelper.readAttr(node, "Icon", ""));
		// SelfDisable is the only boolean here and is read with a false default.
		obj.setSelfDisable(DomHelper.readAttr(node, "SelfDisable", false));
	}

	@Override
	public void save(Document doc, Element node, MetaOperationCollection obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "Enable", obj.getEnable(), "");
		DomHelper.writeAttr(node, "Visible", obj.getVisible(), "");
		DomHelper.writeAttr(node, "EnableDependency", obj.getEnableDependency(), "");
		DomHelper.writeAttr(node, "VisibleDependency", obj.getVisibleDependency(), "");
		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
		// Written with the same false default that load uses, keeping the two directions in step.
		DomHelper.writeAttr(node, "SelfDisable", obj.isSelfDisable(), false);
	}

}
