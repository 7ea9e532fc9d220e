/*
 * Loads and saves a container component's attributes after the base MetaComponentAction has
 * handled the common ones. The style is kept as text on the element and as a ContainerStyle on the
 * meta object, converted by ContainerStyle.parse and ContainerStyle.toString. For each attribute
 * the fallback on load equals the default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.container;

import com.vellelia.yeslibrary.common.def.ContainerStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaContainerAction extends MetaComponentAction<MetaContainer> {

	@Override
	public void load(Document document, Element element, MetaContainer meta, int version) {
		super.load(document, element, meta, version);
		// "Tab" is the style text used when no Style value is given, and the same text is the save
		// default.
		String style = DomHelper.readAttr(element, "Style", "Tab");
		meta.setStyle(ContainerStyle.parse(style));
		meta.setDefaultFormKey(DomHelper.readAttr(element, "DefaultFormKey", ""));
		meta.setFormulaFormKey(DomHelper.readAttr(element, "FormulaFormKey", ""));
		// Default is the only flag here that falls back to true; MergeOperation falls back to
		// false, matching the defaults written in save.
		meta.setDefault(DomHelper.readAttr(element, "Default", true));
		meta.setMergeOperation(DomHelper.readAttr(element, "MergeOperation", false));
	}

	@Override
	public void save(Document document, Element element, MetaContainer meta, int version) {
		super.save(document, element, meta, version);
		DomHelper.writeAttr(element, "Style", ContainerStyle.toString(meta.getStyle()), "Tab");
		DomHelper.writeAttr(element, "DefaultFormKey", meta.getDefaultFormKey(), "");
		DomHelper.writeAttr(element, "FormulaFormKey", meta.getFormulaFormKey(), "");
		DomHelper.writeAttr(element, "Default", meta.isDefault(), true);
		DomHelper.writeAttr(element, "MergeOperation", meta.isMergeOperation(), false);
	}

}
