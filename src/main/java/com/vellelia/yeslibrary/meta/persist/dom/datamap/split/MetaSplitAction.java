/*
 * Converts a split's type between a SplitType in the object and a text "Type" attribute on one DOM
 * element, using SplitType.parse on load and SplitType.toString on save, with "" as the default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplit;
import com.vellelia.yeslibrary.meta.datamap.split.SplitType;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitAction extends BaseDomAction<MetaSplit>{

	@Override
	public void load(Document doc, Element element, MetaSplit split, int version) {
		String type = DomHelper.readAttr(element, "Type", "");
		split.setType(SplitType.parse(type));
	}

	@Override
	public void save(Document doc, Element element, MetaSplit split, int version) {
		// SplitType.toString here is the static helper that takes the type as an argument, not
		// Object.toString.
		DomHelper.writeAttr(element, "Type", SplitType.toString(split.getType()), "");
	}

}
