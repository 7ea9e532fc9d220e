/*
 * Loads and saves the single ActivateMigration flag of a table element. A missing attribute loads
 * as true, and save passes true as its default, so the load fallback and the save default stay in
 * step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaBPMMTable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMMTableAction extends BaseDomAction<MetaBPMMTable> {
	
	@Override
	public void load(Document coreDoc, Element domElement, MetaBPMMTable obj, int mode) {
		obj.setActivateMigration(DomHelper.readAttr(domElement, "ActivateMigration", true));
	}

	@Override
	public void save(Document coreDoc, Element domElement, MetaBPMMTable obj, int mode) {
		DomHelper.writeAttr(domElement, "ActivateMigration", obj.isActivateMigration(), true);
	}

}
