/*
 * Generic base action that maps HTML-like element settings to XML attributes, on top of what the
 * component action already handles. It adds an ID, text, a hidden flag and nine event-handler
 * strings. Subclasses bind the concrete element type and may add attributes of their own after
 * calling these methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtmlElement;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtmlElementAction<T extends MetaHtmlElement> extends MetaComponentAction<T> {
	@Override
	public void load(Document doc, Element ele, T meta, int version) {
		super.load(doc, ele, meta, version);
		// Each string attribute uses "" as its default and the hidden flag uses false, and save
		// passes the same defaults, so both directions agree on what an unset value is.
		meta.setID(DomHelper.readAttr(ele, "ID", ""));
		meta.setText(DomHelper.readAttr(ele, "Text", ""));
		meta.setHidden(DomHelper.readAttr(ele, "Hidden", false));
		// For the key events, attribute names and setter names differ: "OnKeyDown" feeds
		// setKeyDownEvent. The click and mouse events keep the On prefix on both sides.
		meta.setKeyDownEvent(DomHelper.readAttr(ele, "OnKeyDown", ""));
		meta.setKeyUpEvent(DomHelper.readAttr(ele, "OnKeyUp", ""));
		meta.setKeyPressEvent(DomHelper.readAttr(ele, "OnKeyPress", ""));
		meta.setOnClickEvent(DomHelper.readAttr(ele, "OnClick", ""));
		meta.setOnDblClickEvent(DomHelper.readAttr(ele, "OnDblClick", ""));
		meta.setOnMouseDownEvent(DomHelper.readAttr(ele, "OnMouseDown", ""));
		meta.setOnMouseUpEvent(DomHelper.readAttr(ele, "OnMouseUp", ""));
		meta.setOnMouseOverEvent(DomHelper.readAttr(ele, "OnMouseOver", ""));
		meta.setOnMouseOutEvent(DomHelper.readAttr(ele, "OnMouseOut", ""));
		meta.setOnMouseMoveEvent(DomHelper.readAttr(ele, "OnMouseMove", ""));
	}

	@Override
	public void save(Document doc, Element ele, T meta, int version) {
		// save writes the attributes in the same order load reads them, with the base class first.
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "ID", meta.getID(), "");
		DomHelper.writeAttr(ele, "Text", meta.getText(), "");
		DomHelper.writeAttr(ele, "Hidden", meta.isHidden(), false);
		DomHelper.writeAttr(ele, "OnKeyDown", meta.getKeyDownEvent(), "");
		DomHelper.writeAttr(ele, "OnKeyUp", meta.getKeyUpEvent(), "");
		DomHelper.writeAttr(ele, "OnKeyPress", meta.getKeyPressEvent(), "");
		DomHelper.writeAttr(ele, "OnClick", meta.getOnClickEvent(), "");
		DomHelper.writeAttr(ele, "OnDblClick", meta.getOnDblClickEvent(), "");
		DomHelper.writeAttr(ele, "OnMouseDown", meta.getOnMouseDownEvent(), "");
		DomHelper.writeAttr(ele, "OnMouseUp", meta.getOnMouseUpEvent(), "");
		DomHelper.writeAttr(ele, "OnMouseOver", meta.getOnMouseOverEvent(), "");
		DomHelper.writeAttr(ele, "OnMouseOut", meta.getOnMouseOutEvent(), "");
		DomHelper.writeAttr(ele, "OnMouseMove", meta.getOnMouseMoveEvent(), "");
	}
}
