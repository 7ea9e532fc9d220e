/*
 * Persists a flow-index layout item: Key through MetaLayoutItemAction, then a height parsed by
 * DefSize. The height comes from AndroidHeight when that is non-empty, otherwise from Height.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutFlowIndexAction extends MetaLayoutItemAction {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.load(document, element, metaObject, version);
		MetaLayoutFlowIndex metaLayoutFlowIndex = (MetaLayoutFlowIndex) metaObject;
		String androidHeight = DomHelper.readAttr(element, "AndroidHeight", "");
		// Height is read only when AndroidHeight is empty. Unlike the span action, setHeight is
		// called even when Height is also empty, with DefSize.parse given the empty string.
		if (!TextUtils.isEmpty(androidHeight)) {
			metaLayoutFlowIndex.setHeight(DefSize.parse(androidHeight));
		} else {
			String height = DomHelper.readAttr(element, "Height", "");
			metaLayoutFlowIndex.setHeight(DefSize.parse(height));
		}
	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.save(document, element, metaObject, version);
		DefSize height = ((MetaLayoutFlowIndex) metaObject).getHeight();
		// Only Height is written, so a height loaded from AndroidHeight is saved under Height, and
		// a null height writes nothing.
		if (height != null) {
			DomHelper.writeAttr(element, "Height", height.toString(), "");
		}
	}
}
