/*
 * Reads a layout column's width from AndroidWidth when that attribute is non-empty, otherwise from
 * Width, parsing either with DefSize. Save writes the width only under Width.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutColumnAction extends BaseDomAction<MetaLayoutColumn> {
	@Override
	public void load(Document document, Element element, MetaLayoutColumn metaObject, int version) {
		String androidWidth = DomHelper.readAttr(element, "AndroidWidth", "");
		String width = DomHelper.readAttr(element, "Width", "");
		// If AndroidWidth is "a" and Width is "b", the width comes from "a". With AndroidWidth
		// empty, "b" is parsed, and with both empty, DefSize.parse receives the empty string.
		if (!TextUtils.isEmpty(androidWidth)) {
			metaObject.setWidth(DefSize.parse(androidWidth));
		} else {
			metaObject.setWidth(DefSize.parse(width));
		}
	}

	@Override
	public void save(Document document, Element element, MetaLayoutColumn metaObject, int version) {
		DefSize width = metaObject.getWidth();
		// A null width writes no Width attribute at all.
		if (width != null) {
			DomHelper.writeAttr(element, "Width", width.toString(), "");
		}
	}
}
