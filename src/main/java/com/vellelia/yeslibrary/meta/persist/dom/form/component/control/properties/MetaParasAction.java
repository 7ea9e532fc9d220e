/*
 * Provides a DOM action for MetaParas whose load and save bodies are empty; neither the element
 * nor the object is read or changed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.common.MetaParas;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParasAction extends BaseDomAction<MetaParas> {
	@Override
	public void load(Document doc, Element element, MetaParas paras, int version) {

	}

	@Override
	public void save(Document doc, Element element, MetaParas paras, int version) {

	}
}
