/*
 * Key names for the JSON forms built by TableFilterDetail and FilterMap. Changing a value changes
 * the written format, so JSON saved under the old name would no longer read back.
 */
package com.vellelia.yeslibrary.common.document.struct;

public class TableFilterJSONConstants {
	public static final String FILTER = "filter";

	public static final String TABLEKEY = "tableKey"; // TableFilterDetail
	public static final String STARTROW = "startRow";
	public static final String MAXROWS = "maxRows";
	/**
	 * Used by FilterMap for its own OID and by each TableFilterDetail for its OID.
	 */
	public static final String OID = "OID";
	public static final String SOURCEKEY = "SourceKey";
	public static final String INDICATORCOUNT = "INDICATORCOUNT";
	public static final String SOLRMAP = "solrMap";
	public static final String FIELDVALUES = "fieldValues";
	public static final String ORDERFIELD = "OrderField";
	public static final String ORDERFIELDTYPE = "OrderFieldType";
	
	public static final String PARAVALUES = "paraValues";
}
