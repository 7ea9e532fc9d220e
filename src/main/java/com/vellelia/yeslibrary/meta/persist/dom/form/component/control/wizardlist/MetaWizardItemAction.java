/*
 * Loads and saves a wizard item element. The shared component action handles the common attributes
 * first, then the caption field key and value field key are read or written as attributes with
 * empty-string defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemAction extends MetaComponentAction<MetaWizardItem> {

	@Override
	public void load(Document document, Element baseElm, MetaWizardItem obj, int option) {
		super.load(document, baseElm, obj, option);
		obj.setCaptionFieldKey(DomHelper.readAttr(baseElm, "CaptionFieldKey", ""));
		obj.setValueFieldKey(DomHelper.readAttr(baseElm, "ValueFieldKey", ""));
	}

	@Override
	public void save(Document document, Element baseElm, MetaWizardItem obj, int option) {
		// Save mirrors load attribute for attribute, so both keys round-trip under the same names.
		super.save(document, baseElm, obj, option);
		DomHelper.writeAttr(baseElm, "CaptionFieldKey", obj.getCaptionFieldKey(), "");
		DomHelper.writeAttr(baseElm, "ValueFieldKey", obj.getValueFieldKey(), "");
	}
}
