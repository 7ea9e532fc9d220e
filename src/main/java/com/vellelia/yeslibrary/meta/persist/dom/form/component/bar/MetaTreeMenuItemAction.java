/*
 * Maps a tree menu item's seven fields to same-named XML attributes: Key, Caption, Icon, Type,
 * FormKey, URL and Parameters. Type goes through EntryItemType: it is parsed from text on load and
 * turned back into text on save, with Form as the default on both sides. The other six fields are
 * strings that default to empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.def.EntryItemType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeMenuItemAction extends BaseDomAction<MetaTreeMenuItem> {
	
	@Override
	public void load(Document doc, Element ele, MetaTreeMenuItem obj, int formatVersion) {
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		obj.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		// Type is the only field not stored as a plain string. Its text default, Form, matches the
		// one save passes.
		obj.setType(EntryItemType.parse(DomHelper.readAttr(ele, "Type", "Form")));
		obj.setFormKey(DomHelper.readAttr(ele, "FormKey", ""));
		obj.setURL(DomHelper.readAttr(ele, "URL", ""));
		obj.setParameters(DomHelper.readAttr(ele, "Parameters", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeMenuItem obj, int formatVersion) {
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(ele, "Icon", obj.getIcon(), "");
		DomHelper.writeAttr(ele, "Type", EntryItemType.toString(obj.getType()), "Form");
		DomHelper.writeAttr(ele, "FormKey", obj.getFormKey(), "");
		DomHelper.writeAttr(ele, "URL", obj.getURL(), "");
		DomHelper.writeAttr(ele, "Parameters", obj.getParameters(), "");
	}
}
