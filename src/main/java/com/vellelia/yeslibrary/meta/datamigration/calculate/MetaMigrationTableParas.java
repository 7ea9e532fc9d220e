package com.vellelia.yeslibrary.meta.datamigration.calculate;

import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceField;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceTable;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;

import java.util.LinkedHashMap;

/**
 * What one migration writes into a migration table: for each column of the table (group or data
 * column, by key), the source field whose value goes there.
 */
public class MetaMigrationTableParas {

	private MetaMigrationTable table;

	private LinkedHashMap<String, MetaDMSourceField> fieldMap = new LinkedHashMap<String, MetaDMSourceField>();

	public MetaMigrationTableParas(MetaMigrationTable table) {
		this.table = table;
	}

	/**
	 * Rebuilds the field map from the migration's source tables. A source field without a target
	 * field is skipped; a target field that is not a column of the table throws MetaException 35.
	 * When two source fields name the same column, the later one wins.
	 */
	public void init(MetaDataMigration migration, IMetaFactory factory) throws Exception {
		this.fieldMap.clear();
		if (migration.getSourceTableCollection() == null) {
			return;
		}
		for (MetaDMSourceTable sourceTable : migration.getSourceTableCollection()) {
			for (MetaDMSourceField field : sourceTable) {
				String targetFieldKey = field.getTargetFieldKey();
				if (targetFieldKey == null || targetFieldKey.isEmpty()) {
					continue;
				}
				String columnKey = columnKeyOf(targetFieldKey);
				if (columnKey == null) {
					throw new MetaException(MetaException.MIGRATION_TARGET_FIELD_MISS, "migration " + migration.getKey() + ": target field " + targetFieldKey
							+ " is not a column of " + this.table.getTag());
				}
				this.fieldMap.put(columnKey, field);
			}
		}
	}

	/**
	 * The table's own key of the group or data column that key names, ignoring case; null when
	 * there is none.
	 */
	private String columnKeyOf(String key) {
		for (MetaColumnM column : this.table.getGroupColumnList()) {
			if (key.equalsIgnoreCase(column.getKey())) {
				return column.getKey();
			}
		}
		for (MetaColumnM column : this.table.getDataColumnList()) {
			if (key.equalsIgnoreCase(column.getKey())) {
				return column.getKey();
			}
		}
		return null;
	}

	public MetaMigrationTable getTable() {
		return table;
	}

	/**
	 * Null when no source field goes to this column.
	 */
	public MetaDMSourceField getSourceField(String columnKey) {
		return this.fieldMap.get(columnKey);
	}
}
