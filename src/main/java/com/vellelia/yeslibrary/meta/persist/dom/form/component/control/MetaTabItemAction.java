/*
 * Reads and writes the attributes of a single tab item. Unlike the component actions, it extends
 * BaseDomAction directly and calls no super method, so only the eight attributes named here are
 * stored. Every attribute is a plain string with an empty default, and save writes them in the
 * same order and with the same defaults that load reads them.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabItemAction extends BaseDomAction<MetaTabItem> {
	@Override
	public void load(Document dom, Element element, MetaTabItem tabItem, int version) {
		tabItem.setText(DomHelper.readAttr(element, "Text", ""));
		tabItem.setIcon(DomHelper.readAttr(element, "Icon", ""));
		tabItem.setFormKey(DomHelper.readAttr(element, "FormKey", ""));
		tabItem.setSelectedIcon(DomHelper.readAttr(element, "SelectedIcon", ""));
		tabItem.setClickAnim(DomHelper.readAttr(element, "ClickAnim", ""));

		tabItem.setKey(DomHelper.readAttr(element, "Key", ""));
		// Visible is read as a string, not parsed to a boolean, so its text is kept exactly as
		// written in the element.
		tabItem.setVisible(DomHelper.readAttr(element, "Visible", ""));
		tabItem.setVisibleDependency(DomHelper.readAttr(element, "VisibleDependency", ""));
	}

	@Override
	public void save(Document dom, Element element, MetaTabItem tabItem, int version) {
		DomHelper.writeAttr(element, "Text", tabItem.getText(), "");
		DomHelper.writeAttr(element, "Icon", tabItem.getIcon(), "");
		DomHelper.writeAttr(element, "FormKey", tabItem.getFormKey(), "");
		DomHelper.writeAttr(element, "SelectedIcon", tabItem.getSelectedIcon(), "");
		DomHelper.writeAttr(element, "ClickAnim", tabItem.getClickAnim(), "");

		DomHelper.writeAttr(element, "Key", tabItem.getKey(), "");
		DomHelper.writeAttr(element, "Visible", tabItem.getVisible(), "");
		DomHelper.writeAttr(element, "VisibleDependency", tabItem.getVisibleDependency(), "");
	}
}
