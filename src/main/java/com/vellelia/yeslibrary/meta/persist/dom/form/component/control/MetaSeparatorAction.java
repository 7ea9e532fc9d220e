/*
 * Persists a separator control. Both overrides only forward to the base component load and save
 * with unchanged arguments, so a separator stores exactly the attributes any component stores and
 * nothing more.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSeparator;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 分隔条
 */
public class MetaSeparatorAction extends MetaComponentAction<MetaSeparator> {

	@Override
	public void load(Document dom, Element node, MetaSeparator component, int version) {
		super.load(dom, node, component, version);
	}

	@Override
	public void save(Document domDocument, Element root, MetaSeparator component, int version) {
		super.save(domDocument, root, component, version);
	}
}
