/*
 * Turns the tables of one MetaDataObject into MetaSchemaTable definitions. getSchemeTableList
 * chooses which tables to produce from the data object's secondary type. It calls newSchemeTable
 * for persisted tables, newHistoryTable when history is supported, and newRRTable and newORTable
 * for types 3 and 5. addPeriodColumn is shared by the main and history builders to expand a period
 * column. The static builders only read the MetaTable they are given.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaColumn;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaColumnCollection;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaTable;

import java.util.ArrayList;
import java.util.Arrays;

public class SchemaCreator {
	private MetaDataObject dataObject = null;
	
	public SchemaCreator(MetaDataObject obj) {
		this.dataObject = obj;
	}
	
	/**
	 * Returns the schema tables in build order. For type 6 it builds only the main table and, if
	 * present, the last-point table, and returns an empty list when there is no main table.
	 * Otherwise each persisted table is followed at once by its history table when history is
	 * supported. For types 3 and 5 the _RR and _OR tables come last, or are skipped if the main
	 * table is null.
	 */
	public ArrayList<MetaSchemaTable> getSchemeTableList() {
		MetaTable mainTable;
		ArrayList<MetaSchemaTable> schemeTableList = new ArrayList<MetaSchemaTable>();
		int secondaryType = this.dataObject.getSecondaryType();
		MetaTable table = null; 
		boolean hasHistory, isMigrationTable;
		if (secondaryType == 6) {
			table = dataObject.getMainTable();      //迁移模式只建主表及迁移断点表
			if (table != null) {
				// Passing true as the migration flag makes newSchemeTable skip the SOID index and
				// require at least one group column, throwing MetaException otherwise.
				schemeTableList.add(newSchemeTable(table, true, false));						
				MetaTable lastPointTable = dataObject.getMigrationLastPointTable();
				if (lastPointTable != null) {
					schemeTableList.add(newSchemeTable(lastPointTable, true, false));
				}							
			}
			return schemeTableList;   //迁移模式不去做后续的建表了
		}
		hasHistory = (dataObject.getHistory() != null && dataObject.getHistory().isSupport()); 
		isMigrationTable = (secondaryType == 2); //单据迁移模式的相关须区分处理的地方
		mainTable = dataObject.getMainTable();	
		for (MetaTable tableItem : dataObject.getTableCollection()) {
			table = tableItem;
			if (table.isPersist()) {
				// A unique SOID index is requested only for type 2 and only for the main table;
				// every other table gets the index without the unique flag.
				schemeTableList.add(newSchemeTable(table, false, (isMigrationTable && mainTable == table))); //第三个参数决定SOID索引是否为唯一性索引
				if (hasHistory)
					schemeTableList.add(newHistoryTable(table));
			}	
		}
		
		if (secondaryType == 3 || secondaryType == 5) {
			table = dataObject.getMainTable();
			if (table != null) {
				schemeTableList.add(newRRTable(table));
				schemeTableList.add(newORTable(table));
			}

		}
		return schemeTableList;
	}

	/**
	 * Builds the physical schema of one table. It copies only visible, persisted columns, in table
	 * order, and each period column is followed at once by its _begin and _end columns. Indexes
	 * from the XML config come first. Generated indexes follow, named by adding a suffix to the
	 * table's index prefix, so prefix P gives P_SOID, P_SRCO, P_SRCS and, in migration form, a
	 * unique P_MIGR. A Slock INT column is appended last.
	 */
	static MetaSchemaTable newSchemeTable(MetaTable table, boolean isMigrationTable, boolean createIndexIsUnique) {
		MetaSchemaTable desTable = new MetaSchemaTable();
		desTable.setKey(table.getBindingDBTableName());
		desTable.setPrimaryKey(table.getPrimaryKey());
		desTable.setCaption(table.getCaption());
		MetaSchemaColumnCollection desColumnCollection = desTable.getColumnCollection();
		MetaSchemaColumn primaryKeyColumn = null;
		boolean primaryKeySelected = false;
		MetaIndexCollection desIndexCollection = desTable.getIndexCollection();
		MetaIndexCollection idxCollection = table.getIndexCollection();
		if (idxCollection != null && idxCollection.size() > 0)
			for (MetaIndex metaIndex : idxCollection)
				desIndexCollection.add(metaIndex); //由xml配置创建的索引在此建出来
			
		String indexCreatePrefix = table.getIndexPrefix4Create();
		ArrayList<String> migrationGroupNameList = new ArrayList<String>();
		for (MetaColumn column : table) {
			if ((!column.isHidden()) && column.isPersist()) {
				MetaSchemaColumn desColumn = new MetaSchemaColumn();
				desColumn.setKey(column.getBindingDBColumnName());
				desColumn.setCaption(column.getCaption());
				desColumn.setDataType(column.getDataType());
				desColumn.setPrecision(column.getPrecision());
				desColumn.setScale(column.getScale());
				desColumn.setLength(column.getLength());

				desColumn.setPK(column.isPrimaryKey());
				if (column.isPrimaryKey()) {// 已有主键列         
					primaryKeySelected = true;
				}
				// Remembers the column keyed OID, ignoring case, as a fallback primary key. If
				// several columns match, the last one wins.
				if ("OID".equalsIgnoreCase(column.getKey()))
					primaryKeyColumn = desColumn;         //为主键模式收集对应的主键列

				desColumnCollection.add(desColumn); //把列加到Schema表里
				if (column.getSplitType() == DataSplitType.Period) //如果是周期列
					addPeriodColumn(desColumnCollection, column);
				
				if (isMigrationTable && column.isGroup()) {
					migrationGroupNameList.add(column.getBindingDBColumnName());                                                 
				}
			}
		}
		
		// The OID column becomes the primary key only when no column was flagged as one. If
		// neither exists, no column is marked as primary key.
		if (!primaryKeySelected)
			if (primaryKeyColumn != null) primaryKeyColumn.setPK(true);
		
		MetaColumn soidColumn = table.getSOIDColumn();
		MetaIndex  idx;
		if (!isMigrationTable && soidColumn != null) {
			// 把SOID字段加上索引
			idx  = new MetaIndex();
			idx.setUnique(createIndexIsUnique);
			idx.setKey(indexCreatePrefix + "_SOID");
			idx.setColumns(soidColumn.getBindingDBColumnName());
			desIndexCollection.add(idx);
		}
		MetaColumn srcOIDColumn = table.getSrcOIDColumn();
		if (srcOIDColumn != null) {
			// 把SrcOID字段加上索引
			idx  = new MetaIndex();
			idx.setKey(indexCreatePrefix + "_SRCO");
			idx.setColumns(srcOIDColumn.getBindingDBColumnName());
			desIndexCollection.add(idx);
		}
		MetaColumn srcSOIDColumn = table.getSrcSOIDColumn();
		if (srcSOIDColumn != null) {
			// 把SrcSOID字段加上索引
			idx  = new MetaIndex();
			idx.setKey(indexCreatePrefix + "_SRCS");
			idx.setColumns(srcSOIDColumn.getBindingDBColumnName());
			desIndexCollection.add(idx);
		}
		
		if (isMigrationTable) {
			// This check runs after the other indexes are added, but the exception means the table
			// is never returned, so no partial table escapes.
			if (migrationGroupNameList.isEmpty()) {
				//表%1$s未设置迁移分组字段
				throw new MetaException(MetaException.MIGRATION_GROUP_NOT_DEFINED, new ErrorInfo(R.string.MigrationGroupNotDefined, Arrays.asList(table.getKey())));
			} else {
				idx  = new MetaIndex();
				idx.setKey(indexCreatePrefix + "_MIGR");
				// Joins the group column names with commas in column order; for example, groups A
				// and B give the columns "A,B".
				StringBuffer sb = new StringBuffer(migrationGroupNameList.get(0));
				for (int i=1,size=migrationGroupNameList.size(); i<size; i++) {
					sb.append(",");
					sb.append(migrationGroupNameList.get(i));
				}
				idx.setColumns(sb.toString());
				idx.setUnique(true);
				desIndexCollection.add(idx);
			}			
		}
		
		MetaSchemaColumn lockColumn = new MetaSchemaColumn();
		lockColumn.setKey("Slock");
		lockColumn.setDataType(DataType.INT);
		desColumnCollection.add(lockColumn);
		return desTable;
	}

	/**
	 * Builds the history copy of a table. Unlike newSchemeTable, it also keeps hidden and
	 * non-persisted columns, and it skips only a column whose DB column name is VERID, ignoring
	 * case. It adds Slock, HVER and HVERM INT columns. When the table has an SOID column, it also
	 * adds an index over SOID and HVER.
	 */
	static MetaSchemaTable newHistoryTable(MetaTable table) {
		MetaSchemaTable desTable = new MetaSchemaTable();
		desTable.setKey(table.getHistoryTableName());
        String reference = table.getPrimaryKey();
        if (reference != null && !reference.isEmpty()) {        	
        	// Adds a _HIS suffix so the name differs from the main table's; for example, PK_T
        	// becomes PK_T_HIS. A null or empty name leaves the primary key unset.
        	desTable.setPrimaryKey(reference + "_HIS");
        }	
		desTable.setCaption(table.getCaption());
		MetaSchemaColumnCollection desColumnCollection = desTable.getColumnCollection();
		MetaIndexCollection desIndexCollection = desTable.getIndexCollection();
		String prefix = desTable.getKey();
		// Keeps only the last 15 characters of the history table name for the index name. For
		// example, a 20-character name drops its first 5 characters, and the index becomes I_ plus
		// those 15 characters plus _SOID_HVER.
		int length = prefix.length();
		if (length > 15)
		{
			prefix = prefix.substring(length - 15);
		}
		for (MetaColumn column : table) {
			if ("VERID".equalsIgnoreCase(column.getDBColumnName())) {
				continue;
			}
			MetaSchemaColumn desColumn = new MetaSchemaColumn();
			desColumn.setKey(column.getBindingDBColumnName());
			desColumn.setCaption(column.getCaption());
			desColumn.setDataType(column.getDataType());
			desColumn.setPrecision(column.getPrecision());
			desColumn.setScale(column.getScale());
			desColumn.setLength(column.getLength());
			desColumnCollection.add(desColumn);
			if (column.getSplitType() == DataSplitType.Period) //如果是周期列
				addPeriodColumn(desColumnCollection, column);		
		}
		MetaSchemaColumn lockColumn = new MetaSchemaColumn();
		lockColumn.setKey("Slock");
		lockColumn.setDataType(DataType.INT);
		desColumnCollection.add(lockColumn);
		MetaSchemaColumn hverColumn = new MetaSchemaColumn();
		hverColumn.setKey("HVER");
		hverColumn.setDataType(DataType.INT);
		desColumnCollection.add(hverColumn);
		MetaSchemaColumn hvermColumn = new MetaSchemaColumn();
		hvermColumn.setKey("HVERM");
		hvermColumn.setDataType(DataType.INT);
		desColumnCollection.add(hvermColumn);

		MetaColumn soidColumn = table.getSOIDColumn();
		if (soidColumn != null) {
			MetaIndex idx  = new MetaIndex();
			idx.setKey("I_" + prefix + "_SOID_HVER");
			idx.setColumns(soidColumn.getBindingDBColumnName() + ",HVER");
			desIndexCollection.add(idx);
		}
		return desTable;
	}

	/**
	 * Adds two columns with the period column's type, precision, scale and length, named with
	 * _begin and _end suffixes and captioned with 期初 and 期末. For example, column AMT gives
	 * AMT_begin and AMT_end.
	 */
	static void addPeriodColumn(MetaSchemaColumnCollection desColumnCollection, MetaColumn column) {
		MetaSchemaColumn desColumn = new MetaSchemaColumn();
		desColumn.setKey(column.getBindingDBColumnName() + "_begin");
		desColumn.setCaption(column.getCaption() + "_期初");
		desColumn.setDataType(column.getDataType());
		desColumn.setPrecision(column.getPrecision());
		desColumn.setScale(column.getScale());
		desColumn.setLength(column.getLength());
		desColumnCollection.add(desColumn);
		desColumn = new MetaSchemaColumn();
		desColumn.setKey(column.getBindingDBColumnName() + "_end");
		desColumn.setCaption(column.getCaption() + "_期末");
		desColumn.setDataType(column.getDataType());
		desColumn.setPrecision(column.getPrecision());
		desColumn.setScale(column.getScale());
		desColumn.setLength(column.getLength());
		desColumnCollection.add(desColumn);
	}

	/**
	 * Builds the fixed RoleID, FormKey, DictID and HasRights table, named after the main table
	 * with an _RR suffix. RoleID and DictID are flagged as primary key columns, while FormKey is a
	 * 128-character VARCHAR outside the key. A fresh column collection replaces the default one,
	 * and unlike newSchemeTable the table gets no Slock column and no caption.
	 */
	static MetaSchemaTable newRRTable(MetaTable table) {
		String tableKey = table.getBindingDBTableName() + "_RR";
		MetaSchemaTable desTable = new MetaSchemaTable();
		desTable.setKey(tableKey);
        String reference = table.getPrimaryKey();
        if (reference != null && !reference.isEmpty()) {        	
        	desTable.setPrimaryKey(reference + "_RR");
        }	
		MetaSchemaColumnCollection desColumnCollection = new MetaSchemaColumnCollection();
		desTable.setColumnCollection(desColumnCollection);
		
		MetaSchemaColumn desColumn = new MetaSchemaColumn();
		desColumn.setKey("RoleID");
		desColumn.setDataType(DataType.LONG);
		desColumn.setPK(true);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("FormKey");
		desColumn.setDataType(DataType.VARCHAR);
		desColumn.setLength(128);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("DictID");
		desColumn.setDataType(DataType.LONG);
		desColumn.setPK(true);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("HasRights");
		desColumn.setDataType(DataType.INT);
		desColumnCollection.add(desColumn);
		return desTable;
	}

	/**
	 * Uses the same layout as newRRTable, with OperatorID in place of RoleID and an _OR suffix on
	 * the table and primary key names.
	 */
	static MetaSchemaTable newORTable(MetaTable table) {
		String tableKey = table.getBindingDBTableName() + "_OR";
		MetaSchemaTable desTable = new MetaSchemaTable();
		desTable.setKey(tableKey);
        String reference = table.getPrimaryKey();
        if (reference != null && !reference.isEmpty()) {        	
        	desTable.setPrimaryKey(reference + "_OR");
        }	
		MetaSchemaColumnCollection desColumnCollection = new MetaSchemaColumnCollection();
		desTable.setColumnCollection(desColumnCollection);

		MetaSchemaColumn desColumn = new MetaSchemaColumn();
		desColumn.setKey("OperatorID");
		desColumn.setDataType(DataType.LONG);
		desColumn.setPK(true);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("FormKey");
		desColumn.setDataType(DataType.VARCHAR);
		desColumn.setLength(128);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("DictID");
		desColumn.setDataType(DataType.LONG);
		desColumn.setPK(true);
		desColumnCollection.add(desColumn);
		
		desColumn = new MetaSchemaColumn();
		desColumn.setKey("HasRights");
		desColumn.setDataType(DataType.INT);
		desColumnCollection.add(desColumn);
		return desTable;
	}	
}
