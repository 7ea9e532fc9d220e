/*
 * Key names that the dictionary classes share when reading and writing JSON. Several constants
 * hold the same text: the four item-key constants are all "itemKey", and ITEMDATA_OID and ITEM_OID
 * are both "oid". As a result, BaseItem, Item and ItemData use matching identity keys.
 */
package com.vellelia.yeslibrary.common.struct.dict;

public class DictJSONConstants {

	// ItemData
	public final static String ITEMDATA_ITEMKEY = "itemKey";
	public final static String ITEMDATA_OID = "oid";

	// ID List
	public final static String DICT_ID_LIST = "id_list";

	// index table data
	public final static String DICT_ITEMKEY = "itemKey";

	// General Item
	public final static String ITEM_OID = "oid";

	public final static String ITEM_ITEMKEY = "itemKey";

	public final static String ITEM_PARENTID = "parentID";
	public final static String ITEM_NODETYPE = "nodeType";
	public final static String ITEM_STATUS = "status";
	public final static String ITEM_CAPTION = "caption";
	public final static String ITEM_ENABLE = "enable";
	public final static String ITEM_MAINTABLEKEY = "mainTableKey";
	public final static String ITEM_ITEMTABLES = "itemTables";

	// Table
	public final static String ITEMTABLE_KEY = "key";
	public final static String ITEMTABLE_ITEMKEY = "itemKey";
	public final static String ITEMTABLE_TABLEMODE = "tableMode";
	public final static String ITEMTABLE_ITEMROWS = "itemRows";

	// Table MetaData
	public final static String ITEMTABLEMETADATA_KEY = "key";
	/**
	 * These metadata keys are all lowercase, unlike the camel-case item keys above. Case-sensitive
	 * JSON lookups must use them exactly as written.
	 */
	public final static String ITEMTABLEMETADATA_TABLENAME = "tablename";
	public final static String ITEMTABLEMETADATA_TABLEMODE = "tablemode";
	public final static String ITEMTABLEMETADATA_COL_LIST = "col_list";
	public final static String ITEMTABLEMETADATA_DATATYPE_LIST = "datatype_list";

}
