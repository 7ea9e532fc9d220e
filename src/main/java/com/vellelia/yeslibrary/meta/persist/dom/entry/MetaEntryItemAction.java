/*
 * Converts a MetaEntryItem to and from the attributes of its DOM element. Plain strings pass
 * straight through, while Type, Media and Target go through their helpers: parse or valueOf on
 * load and a static toString on save. That way the attribute holds text and the object holds the
 * typed value. load and save list the same fifteen attributes with the same fallbacks, so a saved
 * item reloads to the same state.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.common.def.EntryItemType;
import com.vellelia.yeslibrary.common.def.FormTarget;
import com.vellelia.yeslibrary.common.def.Media;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.entry.MetaEntryItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEntryItemAction extends BaseDomAction<MetaEntryItem> {

	@Override
	public void load(Document document, Element ele, MetaEntryItem entryItem, int loadFormat) {
		entryItem.setKey(DomHelper.readAttr(ele, "Key", ""));
		entryItem.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		entryItem.setShortKeys(DomHelper.readAttr(ele, "ShortKeys", ""));
		// An absent Type attribute reaches EntryItemType.parse as an empty string, so the parser
		// decides what that maps to.
		entryItem.setType(EntryItemType.parse(DomHelper.readAttr(ele, "Type", "")));
		entryItem.setFormKey(DomHelper.readAttr(ele, "FormKey", ""));
		// Enable and Visible are kept as strings rather than booleans, so text stored in them is
		// carried through unchanged.
		entryItem.setEnable(DomHelper.readAttr(ele, "Enable", ""));
		entryItem.setVisible(DomHelper.readAttr(ele, "Visible", ""));
		entryItem.setParameters(DomHelper.readAttr(ele, "Parameters", ""));
		entryItem.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		entryItem.setView(DomHelper.readAttr(ele, "View", ""));
		entryItem.setMedia(Media.valueOf(DomHelper.readAttr(ele, "Media", "")));
		entryItem.setSize(DomHelper.readAttr(ele, "Size", ""));
		// Single falls back to true, unlike the false fallbacks used elsewhere in these actions;
		// save uses the same true fallback, so the two agree.
		entryItem.setSingle(DomHelper.readAttr(ele, "Single", true));
		entryItem.setProvider(DomHelper.readAttr(ele, "Provider", ""));
		// A missing Target is read as "newtab" before parsing, and save passes "newtab" as its
		// fallback, so both sides treat that target as the default.
		entryItem.setTarget(FormTarget.parse(DomHelper.readAttr(ele, "Target", "newtab")));
	}

	@Override
	public void save(Document document, Element ele, MetaEntryItem entryItem, int saveFormat) {
		DomHelper.writeAttr(ele, "Key", entryItem.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", entryItem.getCaption(), "");
		DomHelper.writeAttr(ele, "ShortKeys", entryItem.getShortKeys(), "");
		DomHelper.writeAttr(ele, "Type", EntryItemType.toString(entryItem.getType()), "");
		DomHelper.writeAttr(ele, "FormKey", entryItem.getFormKey(), "");
		DomHelper.writeAttr(ele, "Enable", entryItem.getEnable(), "");
		DomHelper.writeAttr(ele, "Visible", entryItem.getVisible(), "");
		DomHelper.writeAttr(ele, "Parameters", entryItem.getParameters(), "");
		DomHelper.writeAttr(ele, "Icon", entryItem.getIcon(), "");
		DomHelper.writeAttr(ele, "View", entryItem.getView(), "");
		DomHelper.writeAttr(ele, "Media", Media.toString(entryItem.getMedia()), "");
		DomHelper.writeAttr(ele, "Size", entryItem.getSize(), "");
		DomHelper.writeAttr(ele, "Single", entryItem.isSingle(), true);
		DomHelper.writeAttr(ele, "Provider", entryItem.getProvider(), "");
		DomHelper.writeAttr(ele, "Target", FormTarget.toString(entryItem.getTarget()), "newtab");
	}

}
