/*
 * Persists a layout row's height. A non-empty AndroidHeight takes precedence; otherwise Height is
 * parsed with a default of "pref". Save writes only Height, using the same "pref" default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutRowAction extends BaseDomAction<MetaLayoutRow> {

	@Override
	public void load(Document document, Element element, MetaLayoutRow metaObject, int version) {
		String androidHeight = DomHelper.readAttr(element, "AndroidHeight", "");
		if (!TextUtils.isEmpty(androidHeight)) {
			metaObject.setHeight(DefSize.parse(androidHeight));
		} else {
			// The "pref" default differs from the empty default used by columns and flow indexes,
			// so a row with neither attribute parses "pref" rather than the empty string.
			metaObject.setHeight(DefSize.parse(DomHelper.readAttr(element, "Height", "pref")));
		}
	}

	@Override
	public void save(Document document, Element element, MetaLayoutRow metaObject, int version) {
		DefSize height = metaObject.getHeight();
		// A null height writes no Height attribute.
		if (height != null) {
			DomHelper.writeAttr(element, "Height", height.toString(), "pref");
		}
	}

}
