/*
 * Persists a layout direction. The superclass handles Key and the item's setLoadTemp step, then
 * the Value attribute is converted between text and DirectionType with DirectionType.parse and
 * DirectionType.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutDirectionAction extends MetaLayoutItemAction {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.load(document, element, metaObject, version);
		// The cast requires the object to be a MetaLayoutDirection. Any other AbstractMetaObject
		// throws ClassCastException here, after super.load has already run.
		MetaLayoutDirection metaLayoutDirection = (MetaLayoutDirection) metaObject;
		metaLayoutDirection.setValue(DirectionType.parse(DomHelper.readAttr(element, "Value", "")));
	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.save(document, element, metaObject, version);
		MetaLayoutDirection metaLayoutDirection = (MetaLayoutDirection) metaObject;
		DomHelper.writeAttr(element, "Value", DirectionType.toString(metaLayoutDirection.getValue()), "");
	}
}
