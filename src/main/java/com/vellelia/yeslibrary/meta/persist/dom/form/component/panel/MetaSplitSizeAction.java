/*
 * Maps a split part's size to a single Size attribute, read through DefSize.parse with "" as the
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitSize;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitSizeAction extends BaseDomAction<MetaSplitSize> {
	
	@Override
	public void load(Document doc, Element ele, MetaSplitSize meta, int version) {
		meta.setSize(DefSize.parse(DomHelper.readAttr(ele, "Size", "")));
		
	}

	@Override
	public void save(Document doc, Element ele, MetaSplitSize meta, int version) {
		DefSize size = meta.getSize();
		// A null size writes no Size attribute here, since calling toString on null would throw
		// NullPointerException.
		if (size != null) {
			DomHelper.writeAttr(ele, "Size", size.toString(), "");
		}
	}
}
