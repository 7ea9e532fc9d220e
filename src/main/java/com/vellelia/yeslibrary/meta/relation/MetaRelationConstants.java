/*
 * String keys for relation metadata, gathered in one place so code that reads or writes relation
 * attributes and elements uses a shared constant instead of a repeated literal. The class holds no
 * state or behavior beyond these final strings, and every value is matched exactly as written.
 */
package com.vellelia.yeslibrary.meta.relation;

public class MetaRelationConstants {
	
	public static final String RELATION_ERROR_INFO = "ErrorInfo";
	public static final String RELATION_ID = "ID";
	public static final String RELATION_IDSEED = "IDSeed";
	public static final String RELATION_NAME = "Name";
	public static final String RELATION_RELATIONKEY = "RelationKey";
	public static final String RELATION_X = "X";
	public static final String RELATION_Y = "Y";
	public static final String RELATION_OPERATION = "Operation";
	public static final String RELATION_EXPLANDSQL = "ExplandSQL";
	public static final String RELATION_DATAOBJECTKEY = "DataObjectKey";
	public static final String RELATION_OBJECTKEY = "ObjectKey";
	public static final String RELATION_TABLEKEY = "TableKey";
	public static final String RELATION_COLUMNKEY = "ColumnKey";
	public static final String RELATION_FORMKEY = "FormKey";
	public static final String RELATION_PARASINDEX = "ParasIndex";
	public static final String RELATION_CONDITION = "Condition";
	public static final String RELATION_TARGETKEY = "TargetKey";
	public static final String RELATION_NEXTCOLUMN = "NextColumn";
	public static final String RELATION_FILTER = "Filter";
	public static final String RELATION_MAP = "Map";
	public static final String RELATION_DATACACHE = "DataCache";
	/**
	 * This is the only constant here without the RELATION_ prefix on its name, though it sits with
	 * the relation keys.
	 */
	public static final String BLACKLIST = "Blacklist";

	
	
	
	/**
	 * Unlike the other values, this one starts with a lowercase letter, so any exact string
	 * comparison against it must use this casing.
	 */
	public static final String RELATION_TGTNODEID="tgtnodeID";
	
}
