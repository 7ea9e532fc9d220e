/*
 * Writes a migration root object back to XML by giving AbstractSave the root object and the same
 * shared action map that MetaDataMigrationLoad uses, so both directions pick the same handlers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaDataMigrationSave extends AbstractSave {

	public MetaDataMigrationSave(AbstractMetaObject rootMetaObject) {
		super(rootMetaObject);
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaDataMigrationActionMap.getInstance();
	}
}
