/*
 * Reads and writes a MetaPopView's Area, Key and PopAnim attributes. On load, Area text goes
 * through DirectionType.parse, with an empty string when the attribute is missing. On save,
 * getArea is written with -1 as its default. Key and PopAnim use empty strings both ways.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPopViewAction extends BaseDomAction<MetaPopView> {

	@Override
	public void load(Document doc, Element domElement, MetaPopView object, int version) {
		object.setArea(DirectionType.parse(DomHelper.readAttr(domElement, "Area", "")));
		object.setKey(DomHelper.readAttr(domElement, "Key", ""));
		object.setPopAnim(DomHelper.readAttr(domElement, "PopAnim", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaPopView object, int version) {
		DomHelper.writeAttr(domElement, "Key", object.getKey(), "");
		DomHelper.writeAttr(domElement, "Area", object.getArea(), -1);
		DomHelper.writeAttr(domElement, "PopAnim", object.getPopAnim(), "");
	}
}
