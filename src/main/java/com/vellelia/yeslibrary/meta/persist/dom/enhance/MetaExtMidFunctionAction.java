/*
 * Backs the ExtMidFunction tag in the enhance action map. Both methods are empty, so no attributes
 * move between the element and the MetaExtMidFunction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtMidFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtMidFunctionAction extends BaseDomAction<MetaExtMidFunction>{

	@Override
	public void load(Document doc, Element ele, MetaExtMidFunction obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaExtMidFunction obj, int version) {

	}

}
