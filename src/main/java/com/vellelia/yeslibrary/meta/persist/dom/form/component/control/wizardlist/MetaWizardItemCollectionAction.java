/*
 * Both load and save have empty bodies, so a wizard item collection's element and object are left
 * unchanged by either call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemCollectionAction extends BaseDomAction<MetaWizardItemCollection> {

	@Override
	public void load(Document document, Element baseElm, MetaWizardItemCollection obj, int option) {
	}

	@Override
	public void save(Document document, Element baseElm, MetaWizardItemCollection obj, int option) {
	}
}
