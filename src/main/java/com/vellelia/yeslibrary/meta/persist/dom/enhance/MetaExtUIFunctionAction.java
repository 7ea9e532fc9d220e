/*
 * Handles ExtUIFunction elements with empty load and save bodies, so nothing is copied between the
 * element and the MetaExtUIFunction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtUIFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtUIFunctionAction extends BaseDomAction<MetaExtUIFunction> {

	@Override
	public void load(Document doc, Element ele, MetaExtUIFunction obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaExtUIFunction obj, int version) {

	}

}
