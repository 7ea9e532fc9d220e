/*
 * Reads and writes a data migration error info's Key and Description attributes on one DOM
 * element, with "" as the default for both in load and save. MetaDataMigrationActionMap registers
 * this action for the "ErrorInfo" tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMigrationErrorInfoAction extends BaseDomAction<MetaDataMigrationErrorInfo> {
	@Override
	public void load(Document doc, Element element, MetaDataMigrationErrorInfo info, int version) {
		info.setKey(DomHelper.readAttr(element, "Key", ""));
		info.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaDataMigrationErrorInfo info, int version) {
		DomHelper.writeAttr(element, "Key", info.getKey(), "");
		DomHelper.writeAttr(element, "Description", info.getDescription(), "");
	}
}
