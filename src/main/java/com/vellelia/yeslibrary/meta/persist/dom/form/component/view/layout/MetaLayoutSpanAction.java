/*
 * Persists a layout span: Key through MetaLayoutItemAction, then grid position X and Y (default
 * 0), extent XSpan and YSpan (default 1), and an optional height read from AndroidHeight or
 * Height.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutSpanAction extends MetaLayoutItemAction {

	@Override
	public void load(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.load(document, element, metaObject, version);
		MetaLayoutSpan metaLayoutSpan = (MetaLayoutSpan) metaObject;
		// An element with none of these attributes gives X=0, Y=0, XSpan=1 and YSpan=1.
		metaLayoutSpan.setX(DomHelper.readAttr(element, "X", 0));
		metaLayoutSpan.setY(DomHelper.readAttr(element, "Y", 0));
		metaLayoutSpan.setXSpan(DomHelper.readAttr(element, "XSpan", 1));
		metaLayoutSpan.setYSpan(DomHelper.readAttr(element, "YSpan", 1));
		String androidHeight = DomHelper.readAttr(element, "AndroidHeight", "");
		// Height is set only when AndroidHeight or Height is non-empty. When both are empty,
		// setHeight is not called and the span keeps whatever height it already held.
		if (!TextUtils.isEmpty(androidHeight)) {
			metaLayoutSpan.setHeight(DefSize.parse(androidHeight));
		} else {
			String height = DomHelper.readAttr(element, "Height", "");
			if (!TextUtils.isEmpty(height)) {
				metaLayoutSpan.setHeight(DefSize.parse(height));
			}
		}
	}

	@Override
	public void save(Document document, Element element, AbstractMetaObject metaObject, int version) {
		super.save(document, element, metaObject, version);
		MetaLayoutSpan metaLayoutSpan = (MetaLayoutSpan) metaObject;
		// The defaults 0, 0, 1 and 1 match those used in load, so position and extent are written
		// against the same defaults they were read with.
		DomHelper.writeAttr(element, "X", metaLayoutSpan.getX(), 0);
		DomHelper.writeAttr(element, "Y", metaLayoutSpan.getY(), 0);
		DomHelper.writeAttr(element, "XSpan", metaLayoutSpan.getXSpan(), 1);
		DomHelper.writeAttr(element, "YSpan", metaLayoutSpan.getYSpan(), 1);
		// The height is written under Height only when non-null, and AndroidHeight is never
		// written.
		DefSize height = ((MetaLayoutSpan) metaObject).getHeight();
		if (height != null) {
			DomHelper.writeAttr(element, "Height", height.toString(), "");
		}
	}
}
