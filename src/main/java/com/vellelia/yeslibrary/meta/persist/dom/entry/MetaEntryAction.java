/*
 * Binds a MetaEntry to the Key, Caption, Open, Icon and Visible attributes of its element. load
 * reads them through setters and save writes them through getters, in the same order and with the
 * same fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.entry;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.entry.MetaEntry;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEntryAction extends BaseDomAction<MetaEntry> {

	@Override
	public void load(Document document, Element ele, MetaEntry entry, int loadFormat) {
		entry.setKey(DomHelper.readAttr(ele, "Key", ""));
		entry.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		// Open is read as a boolean with fallback false, matching save, while Visible stays a
		// string rather than a boolean, so whatever text is stored is kept as it is.
		entry.setOpen(DomHelper.readAttr(ele, "Open", false));
		entry.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		entry.setVisible(DomHelper.readAttr(ele, "Visible", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaEntry entry, int saveFormat) {
		DomHelper.writeAttr(ele, "Key", entry.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", entry.getCaption(), "");
		DomHelper.writeAttr(ele, "Open", entry.isOpen(), false);
		DomHelper.writeAttr(ele, "Icon", entry.getIcon(), "");
		DomHelper.writeAttr(ele, "Visible", entry.getVisible(), "");
	}

}
