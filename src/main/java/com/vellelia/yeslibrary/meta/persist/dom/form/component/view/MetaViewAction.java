/*
 * Reads and writes a view's Key, Caption, Media, Rule and Size attributes. All are strings except
 * Media, which is converted between text and the Media type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.common.def.Media;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaViewAction extends BaseDomAction<MetaView> {

	@Override
	public void load(Document document, Element element, MetaView metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// Load turns the Media text into a value with Media.valueOf and save turns it back with
		// Media.toString, so both must handle the same spellings. An absent attribute hands the
		// empty default to valueOf.
		metaObject.setMedia(Media.valueOf(DomHelper.readAttr(element, "Media", "")));
		metaObject.setRule(DomHelper.readAttr(element, "Rule", ""));
		// Size stays as raw text here, unlike the layout actions, which parse sizes through
		// DefSize.parse.
		metaObject.setSize(DomHelper.readAttr(element, "Size", ""));
	}

	@Override
	public void save(Document document, Element element, MetaView metaObject, int version) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "Media", Media.toString(metaObject.getMedia()), "");
		DomHelper.writeAttr(element, "Rule", metaObject.getRule(), "");
		DomHelper.writeAttr(element, "Size", metaObject.getSize(), "");
	}
}
