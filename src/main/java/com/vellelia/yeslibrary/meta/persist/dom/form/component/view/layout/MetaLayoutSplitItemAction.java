/*
 * Persists a split item: Key through MetaLayoutItemAction, then Size converted between text and
 * DefSize.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutSplitItemAction extends MetaLayoutItemAction {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.load(document, element, metaObject, version);
		MetaLayoutSplitItem metaLayoutSplitItem = (MetaLayoutSplitItem) metaObject;
		// Size has no Android-specific variant, and DefSize.parse runs on every load, receiving
		// the empty default when Size is absent.
		metaLayoutSplitItem.setSize(DefSize.parse(DomHelper.readAttr(element, "Size", "")));
	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.save(document, element, metaObject, version);
		MetaLayoutSplitItem metaLayoutSplitItem = (MetaLayoutSplitItem) metaObject;
		DefSize size = metaLayoutSplitItem.getSize();
		// A null size writes no Size attribute, so after a load-then-save, Size appears only if
		// the parse in load produced a non-null DefSize.
		if (size != null) {
			DomHelper.writeAttr(element, "Size", size.toString(), "");
		}
	}
}
