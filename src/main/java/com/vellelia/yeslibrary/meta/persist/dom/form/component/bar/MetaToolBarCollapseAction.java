/*
 * Supplies a DOM action for the collapsed tool bar whose load and save are empty, so the object is
 * neither filled from the element nor written to it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaToolBarCollapseAction extends BaseDomAction<MetaToolBarCollapse> {

	public MetaToolBarCollapseAction() {
	}

	@Override
	public void load(Document doc, Element ele, MetaToolBarCollapse obj, int formatVersion) {
	}

	@Override
	public void save(Document doc, Element ele, MetaToolBarCollapse obj, int formatVersion) {
	}

}
