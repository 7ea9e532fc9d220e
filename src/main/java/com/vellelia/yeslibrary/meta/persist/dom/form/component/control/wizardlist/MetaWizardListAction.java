/*
 * Both overrides only forward to the shared component action, so a wizard list is loaded and saved
 * with just the common component attributes and nothing of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardListAction extends MetaComponentAction<MetaWizardList> {

	@Override
	public void load(Document document, Element baseElm, MetaWizardList obj, int option) {
		super.load(document, baseElm, obj, option);
	}

	@Override
	public void save(Document document, Element baseElm, MetaWizardList obj, int option) {
		super.save(document, baseElm, obj, option);
	}
}
