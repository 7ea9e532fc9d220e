/*
 * Extends the common component mapping with one attribute, BindingGridKey, which is read and
 * written after the base class's attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.container;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.container.MetaSubDetail;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSubDetailAction extends MetaComponentAction<MetaSubDetail> {

	@Override
	public void load(Document document, Element element, MetaSubDetail meta, int version) {
		super.load(document, element, meta, version);
		// The empty-string fallback matches the default used in save, so a sub-detail with no
		// bound grid key loads and saves consistently.
		meta.setBindingGridKey(DomHelper.readAttr(element, "BindingGridKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaSubDetail meta, int version) {
		super.save(document, element, meta, version);
		DomHelper.writeAttr(element, "BindingGridKey", meta.getBindingGridKey(), "");
	}

}
