package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.Arrays;

/**
 * Precomputed view of one data migration: the migration table built from the target data object,
 * with the parameters of this migration registered on it under the migration key. Throws
 * MetaException 25 when either data object key does not resolve.
 */
public class MetaMigrationParas {

	private String key;

	private MetaDataMigration meta;

	private MetaMigrationTable migrationTable;

	public MetaMigrationParas(MetaDataMigration migration, IMetaFactory factory) throws Exception {
		this.meta = migration;
		this.key = migration.getKey();
		MetaDataObject srcDataObject = factory.getDataObject(migration.getSrcDataObjectKey());
		if (srcDataObject == null) {
			throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo(R.string.NoDataObjectDefined, Arrays.asList(migration.getSrcDataObjectKey())));
		}
		MetaDataObject tgtDataObject = factory.getDataObject(migration.getTgtDataObjectKey());
		if (tgtDataObject == null) {
			throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo(R.string.NoDataObjectDefined, Arrays.asList(migration.getTgtDataObjectKey())));
		}
		this.migrationTable = new MetaMigrationTable();
		this.migrationTable.init(tgtDataObject);
		this.migrationTable.put(this.key, migration, factory);
	}

	public String getKey() {
		return key;
	}

	public MetaDataMigration getMeta() {
		return meta;
	}

	public MetaMigrationTable getMigrationTable() {
		return migrationTable;
	}

	public MetaMigrationTableParas getTableParas() {
		return migrationTable.getMetaMigrationTableParas(this.key);
	}
}
