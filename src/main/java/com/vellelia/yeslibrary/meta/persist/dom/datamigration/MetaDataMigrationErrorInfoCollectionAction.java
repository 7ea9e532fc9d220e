/*
 * Registers a DOM handler for migration error info collections; its load and save both return at
 * once, so no attributes are read from or written to the element in either direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfoCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMigrationErrorInfoCollectionAction extends BaseDomAction<MetaDataMigrationErrorInfoCollection> {

	@Override
	public void load(Document doc, Element root, MetaDataMigrationErrorInfoCollection collection, int version) {

	}

	@Override
	public void save(Document doc, Element root, MetaDataMigrationErrorInfoCollection collection, int version) {

	}
}
