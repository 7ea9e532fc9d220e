/*
 * Reads and writes a data migration's top-level settings as attributes of one DOM element. These
 * are its key, caption and description, the source and target data object keys, a status field key
 * and status value, and two conditions, Condition and HeadCondition. Every attribute is plain text
 * with "" as its default. save writes them in the order load reads them, so the two lists can be
 * compared line by line when one of them changes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMigrationAction extends BaseDomAction<MetaDataMigration> {

	@Override
	public void load(Document doc, Element element, MetaDataMigration migration, int version) {
		migration.setKey(DomHelper.readAttr(element, "Key", ""));
		migration.setCaption(DomHelper.readAttr(element, "Caption", ""));
		migration.setDescription(DomHelper.readAttr(element, "Description", ""));
		// The source and target data object keys use the short attribute names SrcDataObjectKey
		// and TgtDataObjectKey, and save must repeat them exactly.
		migration.setSrcDataObjectKey(DomHelper.readAttr(element, "SrcDataObjectKey", ""));
		migration.setTgtDataObjectKey(DomHelper.readAttr(element, "TgtDataObjectKey", ""));
		migration.setStatusFieldKey(DomHelper.readAttr(element, "StatusFieldKey", ""));
		migration.setStatusValue(DomHelper.readAttr(element, "StatusValue", ""));
		migration.setCondition(DomHelper.readAttr(element, "Condition", ""));
		migration.setHeadCondition(DomHelper.readAttr(element, "HeadCondition", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaDataMigration migration, int version) {
		DomHelper.writeAttr(element, "Key", migration.getKey(), "");
		DomHelper.writeAttr(element, "Caption", migration.getCaption(), "");
		DomHelper.writeAttr(element, "Description", migration.getDescription(), "");
		DomHelper.writeAttr(element, "SrcDataObjectKey", migration.getSrcDataObjectKey(), "");
		DomHelper.writeAttr(element, "TgtDataObjectKey", migration.getTgtDataObjectKey(), "");
		DomHelper.writeAttr(element, "StatusFieldKey", migration.getStatusFieldKey(), "");
		DomHelper.writeAttr(element, "StatusValue", migration.getStatusValue(), "");
		DomHelper.writeAttr(element, "Condition", migration.getCondition(), "");
		DomHelper.writeAttr(element, "HeadCondition", migration.getHeadCondition(), "");
	}

}
