/*
 * Generic base for list-style controls, used here by the gallery, list view, rotator and rotator
 * list actions. Each of these calls this load or save before its own. It reads and writes data
 * binding, paging, prompt, orientation and animation attributes after the shared component
 * attributes. Orientation and prompt row count take their defaults from the component itself, so
 * each control type can supply its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRecyclerViewAction<T extends MetaRecyclerView> extends MetaComponentAction<T> {

	@Override
	public void load(Document document, Element ele, T component, int formVersion) {
		super.load(document, ele, component, formVersion);

		component.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
		// -1 is the default for DefaultSelectRow on both load and save.
		component.setDefaultSelectRow(DomHelper.readAttr(ele, "DefaultSelectRow", -1));
		component.setPageRowCount(DomHelper.readAttr(ele, "PageRowCount", 50));
		// PageLoadType is parsed from text, with "NONE" used when the attribute is absent.
		component.setPageLoadType(PageLoadType.parse(DomHelper.readAttr(ele, "PageLoadType", "NONE")));
		component.setPromptText(DomHelper.readAttr(ele, "PromptText", ""));

		// The fallback orientation is the component's default orientation turned into text, so
		// getDefaultOrientation must be usable before any orientation has been loaded.
		component.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation", OrientationType.toString(component.getDefaultOrientation()))));
		component.setPromptImage(DomHelper.readAttr(ele, "PromptImage", ""));
		// The fallback is the component's own default, not a fixed number.
		component.setPromptRowCount(DomHelper.readAttr(ele, "PromptRowCount", component.getDefaultPromptRowCount()));
		// ItemAnim defaults to "FadeIn", while LayoutAnim defaults to an empty string.
		component.setItemAnim(DomHelper.readAttr(ele, "ItemAnim", "FadeIn"));

		component.setLayoutAnim(DomHelper.readAttr(ele, "LayoutAnim", ""));

	}

	@Override
	public void save(Document document, Element ele, T component, int formVersion) {
		super.save(document, ele, component, formVersion);
		DomHelper.writeAttr(ele, "TableKey", component.getTableKey(), "");
		DomHelper.writeAttr(ele, "DefaultSelectRow", component.getDefaultSelectRow(), -1);
		DomHelper.writeAttr(ele, "PageRowCount", component.getPageRowCount(), 50);
		DomHelper.writeAttr(ele, "PageLoadType", PageLoadType.toString(component.getPageLoadType()), "NONE");
		DomHelper.writeAttr(ele, "PromptText", component.getPromptText(), "");

		// Save passes the same component-derived default that load falls back to, so a subclass
		// changing getDefaultOrientation changes both sides at once.
		DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(component.getOrientation()), OrientationType.toString(component.getDefaultOrientation()));

		DomHelper.writeAttr(ele, "PromptImage", component.getPromptImage(), "");
		// The default here is also the component's own, matching load.
		DomHelper.writeAttr(ele, "PromptRowCount", component.getPromptRowCount(), component.getDefaultPromptRowCount());

		DomHelper.writeAttr(ele, "ItemAnim", component.getItemAnim(), "FadeIn");

		DomHelper.writeAttr(ele, "LayoutAnim", component.getLayoutAnim(), "");
	}

}
