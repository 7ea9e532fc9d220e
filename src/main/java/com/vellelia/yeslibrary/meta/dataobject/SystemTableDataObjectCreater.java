/*
 * Builds in memory one entity data object keyed "SystemTable" that describes a fixed set of 18
 * tables. These cover ID seeds, sequences, attachments, role and operator rights (at entry,
 * operation, field and form level), parameters, a session log, operator certificates, fingerprint
 * checks and three operator relation tables. getSystemTableDataObject sets up the data object and
 * its table collection first. It then alternates createTable, which appends a new table to that
 * collection, with addColumn, which appends a column to the table just created. Each call builds a
 * new object tree, and nothing is cached between calls.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;

public class SystemTableDataObjectCreater {
	
	/**
	 * Every table in the result has source type DATAOBJECT and mode DETAIL, and every table and
	 * column has a blank caption and database name, because createTable and addColumn set them
	 * that way.
	 */
	public static final MetaDataObject getSystemTableDataObject() throws MetaException {
		MetaDataObject dataObj = new MetaDataObject();
		
		dataObj.setKey("SystemTable");
		dataObj.setPrimaryType(DataObjectPrimaryType.ENTITY);

		MetaTableCollection tables = new MetaTableCollection();
		dataObj.setCaption("");
		// The collection must be attached here, before the first createTable, because createTable
		// reaches it only through dataObj.getTableCollection().
		dataObj.setTableCollection(tables);
		
		MetaTable table = createTable(dataObj, "SYS_IDSeed");
		// The numeric type codes go to setDataType unchanged. In this method every VARCHAR column
		// gets a positive length and every other type gets 0.
		MetaColumn col = addColumn(table, "SeedID", DataType.INT, 0);
		// setPrimaryKey acts on whatever column col holds, which is the one returned by the latest
		// addColumn. A key flag therefore belongs right after the column it marks, and here only
		// SeedID is a key.
		col.setPrimaryKey(true);
		col = addColumn(table, "SeedMark", DataType.LONG, 0);
		col = addColumn(table, "Description", DataType.VARCHAR, 255);
		col = addColumn(table, "CreateTime", DataType.DATETIME, 0);

		//SYS_Sequence

		table = createTable(dataObj, "SYS_Sequence");
		col = addColumn(table, "SequenceID", DataType.INT, 0);
		col = addColumn(table, "NoPrefix", DataType.VARCHAR, 100);
		// The flag is set after NoPrefix is added, so in SYS_Sequence NoPrefix, not SequenceID, is
		// the key column.
		col.setPrimaryKey(true);
		
		//USER_Attachment

		table = createTable(dataObj, "USER_Attachment");
		// No key flag or index is set on USER_Attachment. The same holds for the form-rights,
		// parameter, session log, certificate, fingerprint-check and relation tables further down.
		col = addColumn(table, "OID", DataType.LONG, 0);
		col = addColumn(table, "SOID", DataType.LONG, 0);
		col = addColumn(table, "UploadTime", DataType.DATE, 0);
		col = addColumn(table, "UploadOperator", DataType.LONG, 0);
		col = addColumn(table, "Path", DataType.VARCHAR, 150);
		col = addColumn(table, "Name", DataType.VARCHAR, 150);
		
		//SYS_RoleEntryRights

		table = createTable(dataObj, "SYS_RoleEntryRights");
		col = addColumn(table, "RoleID", DataType.LONG, 0);
		col = addColumn(table, "EntryKey", DataType.VARCHAR, 512);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		{
			// Each index block builds a fresh MetaIndexCollection holding one single-column index
			// and sets it on the current table, replacing the table's index collection.
			MetaIndex index = new MetaIndex();
			MetaIndexCollection indexes = new MetaIndexCollection();
			index.setColumns("RoleID");
			// The index key is this table's getIndexPrefix4Create() value with the column name
			// appended, and setColumns takes the column name as a plain string.
			index.setKey(table.getIndexPrefix4Create()+"RoleID");
			indexes.add(index);
			table.setIndexCollection(indexes);
		}
		
		//SYS_OperatorEntryRights

		table = createTable(dataObj, "SYS_OperatorEntryRights");
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "EntryKey", DataType.VARCHAR, 512);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		{
			// This is the same single-column index pattern as for SYS_RoleEntryRights, here on
			// OperatorID.
			MetaIndex index = new MetaIndex();
			MetaIndexCollection indexes = new MetaIndexCollection();
			index.setColumns("OperatorID");
			index.setKey(table.getIndexPrefix4Create()+"OperatorID");
			indexes.add(index);
			table.setIndexCollection(indexes);
		}
		
		//SYS_RoleOptRights

		table = createTable(dataObj, "SYS_RoleOptRights");
		// Three consecutive key flags make RoleID, FormKey and OptKey a composite key, which
		// leaves HasRights as the only column outside it.
		col = addColumn(table, "RoleID", DataType.LONG, 0);
		col.setPrimaryKey(true);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "OptKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		
		//SYS_OperatorOptRights

		table = createTable(dataObj, "SYS_OperatorOptRights");
		// This is the same three-column key as SYS_RoleOptRights, with OperatorID in place of
		// RoleID.
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col.setPrimaryKey(true);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "OptKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "HasRights", DataType.INT, 0);

		//SYS_RoleFieldRights
		
		table = createTable(dataObj, "SYS_RoleFieldRights");
		// The composite key is RoleID, FormKey and FieldKey, while Visible, Enable and HasRights
		// are plain INT columns outside the key.
		col = addColumn(table, "RoleID", DataType.LONG, 0);
		col.setPrimaryKey(true);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "FieldKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "Visible", DataType.INT, 0);
		col = addColumn(table, "Enable", DataType.INT, 0);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		
		//SYS_OperatorFieldRights
		
		table = createTable(dataObj, "SYS_OperatorFieldRights");
		// This is the same key shape as SYS_RoleFieldRights, with OperatorID in place of RoleID.
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col.setPrimaryKey(true);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "FieldKey", DataType.VARCHAR, 64);
		col.setPrimaryKey(true);
		col = addColumn(table, "Visible", DataType.INT, 0);
		col = addColumn(table, "Enable", DataType.INT, 0);
		col = addColumn(table, "HasRights", DataType.INT, 0);	
		
		//SYS_RoleFormRights
		
		table = createTable(dataObj, "SYS_RoleFormRights");
		col = addColumn(table, "RoleID", DataType.LONG, 0);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		
		//SYS_OperatorFormRights
		
		table = createTable(dataObj, "SYS_OperatorFormRights");
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 64);
		col = addColumn(table, "HasRights", DataType.INT, 0);
		
		//SYS_Para
		
		table = createTable(dataObj, "SYS_Para");
		col = addColumn(table, "ParaKey", DataType.VARCHAR, 50);
		col = addColumn(table, "ParaValue", DataType.VARCHAR, 1024);
		col = addColumn(table, "ParaVer", DataType.INT, 0);
		
		//SYS_SessionLog
		
		table = createTable(dataObj, "SYS_SessionLog");
		col = addColumn(table, "OID", DataType.LONG, 0);
		col = addColumn(table, "ClientID", DataType.VARCHAR, 50);
		col = addColumn(table, "Operator", DataType.LONG , 0);
		col = addColumn(table, "Happentime", DataType.DATE, 0);
		col = addColumn(table, "Flag", DataType.INT, 0);
		col = addColumn(table, "IP", DataType.VARCHAR, 50);
		col = addColumn(table, "Session_Mode", DataType.INT, 0);
		col = addColumn(table, "Host", DataType.VARCHAR, 50);
		col = addColumn(table, "Port", DataType.VARCHAR, 50);
		col = addColumn(table, "Notes", DataType.VARCHAR, 100);

		//SYS_OperatorCertificate
		table = createTable(dataObj, "SYS_OperatorCertificate");
		col = addColumn(table, "OID", DataType.LONG, 0);
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "Fingerprint", DataType.VARCHAR, 1024);
		col = addColumn(table, "ClientName", DataType.VARCHAR, 255);
		col = addColumn(table, "Alias", DataType.VARCHAR, 100);
		col = addColumn(table, "PublicKey", DataType.VARCHAR, 1024);
		col = addColumn(table, "PrivateKey", DataType.VARCHAR, 1024);
		col = addColumn(table, "StartTime", DataType.DATE, 0);
		col = addColumn(table, "EndTime", DataType.DATE, 0);
		col = addColumn(table, "UpdateTime", DataType.DATE, 0);
		col = addColumn(table, "Flag", DataType.INT, 0);

		//SYS_OperateFingerprintCheck
		table = createTable(dataObj, "SYS_OperateFingerprintCheck");
		col = addColumn(table, "OID", DataType.LONG, 0);
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "MetaKey", DataType.VARCHAR, 128);
		col = addColumn(table, "CmdKey", DataType.VARCHAR, 100);

		//SYS_RelationDataObject
		table = createTable(dataObj, "SYS_RelationDataObject");
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "OperationType", DataType.INT, 0);
		col = addColumn(table, "DataObjectKey", DataType.VARCHAR, 255);

		//SYS_RelationScript
		table = createTable(dataObj, "SYS_RelationScript");
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "FormKey", DataType.VARCHAR, 255);
		col = addColumn(table, "ScriptName", DataType.VARCHAR, 255);

		//SYS_RelationService
		table = createTable(dataObj, "SYS_RelationService");
		col = addColumn(table, "OperatorID", DataType.LONG, 0);
		col = addColumn(table, "ServiceName", DataType.VARCHAR, 255);

		// The tables are registered nowhere else, so they exist only inside the returned object.
		return dataObj;
	}
	
	/**
	 * Creates a table with a blank caption and database name, no filter, source type DATAOBJECT
	 * and mode DETAIL. It appends the table to the data object's collection and returns the value
	 * of that add call, which the caller uses as the target of its following addColumn calls.
	 */
	private static MetaTable createTable(MetaDataObject dataObject, String key) {
		MetaTable table = new MetaTable();
		table.setKey(key);
		table.setCaption("");
		table.setDBTableName("");
		table.setFilter(null);
		table.setSourceType(TableSourceType.DATAOBJECT);
		table.setTableMode(TableMode.DETAIL);
		return dataObject.getTableCollection().add(table);
	}
	
	/**
	 * Creates a column with a blank caption, default value, description and database name, and
	 * stores the type code and length exactly as given. It attaches the column to the table before
	 * returning it, so the caller can still set flags such as the primary key on the attached
	 * object.
	 */
	private static MetaColumn addColumn(MetaTable table, String key, int type, int len) {
		MetaColumn col = new MetaColumn();
		col.setKey(key);
		col.setCaption("");
		col.setDefaultValue("");
		col.setDescription("");
		col.setDBColumnName("");
		col.setDataType(type);
		col.setLength(len);
		table.add(col);
		return col;
	}
}
