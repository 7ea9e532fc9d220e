/*
 * Loads and saves a wizard item list. After the shared component attributes, it handles the table
 * key, the source type and the filter field key as attributes of the same element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist;

import com.vellelia.yeslibrary.common.def.WizardItemListSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWizardItemListAction extends MetaComponentAction<MetaWizardItemList> {

	@Override
	public void load(Document document, Element baseElm, MetaWizardItemList obj, int option) {
		super.load(document, baseElm, obj, option);
		obj.setTableKey(DomHelper.readAttr(baseElm, "TableKey", ""));
		
		// A missing SourceType is read as Data, and save passes the same Data default. The value
		// is converted through WizardItemListSourceType in both directions.
		obj.setSourceType(WizardItemListSourceType.parse(DomHelper.readAttr(baseElm, "SourceType", "Data")));
		obj.setFilterFieldKey(DomHelper.readAttr(baseElm, "FilterFieldKey", ""));
	}

	@Override
	public void save(Document document, Element baseElm, MetaWizardItemList obj, int option) {
		super.save(document, baseElm, obj, option);
		
		DomHelper.writeAttr(baseElm, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(baseElm, "SourceType", WizardItemListSourceType.toString(obj.getSourceType()), "Data");
		DomHelper.writeAttr(baseElm, "FilterFieldKey", obj.getFilterFieldKey(), "");
	}
}
