/*
 * Maps a dictionary view to and from its XML element by running the shared component load or save
 * first, then handling its formula item key and page row count.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.dictview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictViewAction extends MetaComponentAction<MetaDictView> {

	@Override
	public void load(Document document, Element ele, MetaDictView component, int formVersion) {
		// The common component attributes are read first, then the two attributes specific to this
		// control.
		super.load(document, ele, component, formVersion);
		component.setFormulaItemKey(DomHelper.readAttr(ele, "FormulaItemKey", ""));
		// An absent PageRowCount gives 50, the same default save passes, so the two sides must
		// change together.
		component.setPageRowCount(DomHelper.readAttr(ele, "PageRowCount", 50));

	}

	@Override
	public void save(Document document, Element ele, MetaDictView component, int formVersion) {
		// Mirrors load: common attributes first, then the same two attributes with the same
		// defaults.
		super.save(document, ele, component, formVersion);
		DomHelper.writeAttr(ele, "FormulaItemKey", component.getFormulaItemKey(), "");
		DomHelper.writeAttr(ele, "PageRowCount", component.getPageRowCount(), 50);

	}

}
