/*
 * Overrides load and save of BaseDomAction directly, not the loadImpl/saveImpl pair, and both
 * bodies are empty, so no attribute of the element is read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryDefAction extends BaseDomAction<MetaQueryDef> {

	@Override
	public void load(Document document, Element element, MetaQueryDef metaQueryDef, int version) {
	}

	@Override
	public void save(Document document, Element element, MetaQueryDef metaQueryDef, int version) {
	}
}
