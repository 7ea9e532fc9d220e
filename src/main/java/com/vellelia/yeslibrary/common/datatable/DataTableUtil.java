/*
 * Static helpers that build and copy DataTable contents using column metadata. newEmptyDataTable
 * turns a MetaTable into an empty table. getIndexesAndTypes resolves column keys once, into
 * positions and user type codes that makeMultiKey then uses to build a composite key from the
 * table's current row. append copies rows by matching column keys, appendAll copies by position
 * along with each row's state, and filterByBkmk collects child row bookmarks. The copying and
 * filtering methods move the source table's cursor with beforeFirst and next.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.struct.MultiKey;
import com.vellelia.yeslibrary.common.struct.MultiKeyNode;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;

public class DataTableUtil {

	public static DataTable newEmptyDataTable(MetaTable metaTable) {
		DataTable dt = new DataTable();
		for (MetaColumn metaColumn : metaTable) {
			if (metaColumn.isHidden()) {
				continue;
			}
			// Hidden columns are skipped, so a column's position here can be lower than its
			// position in the MetaTable.
			ColumnInfo columnInfo = new ColumnInfo(metaColumn.getKey(), metaColumn.getDataType());
			dt.addColumn(columnInfo);
		}

		return dt;
	}

	/**
	 * indexes and types must each hold at least keys.length entries. An unknown key throws
	 * StructException from getColumnInfo.
	 */
	public static void getIndexesAndTypes(DataTable dt, String[] keys, int[] indexes, int[] types)
			throws Throwable {
		DataTableMetaData meta = dt.getMetaData();
		for (int i = 0; i < keys.length; i++) {
			ColumnInfo ci = meta.getColumnInfo(keys[i]);
			indexes[i] = meta.findColumnIndexByKey(ci.getColumnKey());
			types[i] = ci.getUserDataType();
		}
	}

	/**
	 * Reads the row the table's cursor is on. types must be at least as long as indexes.
	 */
	public static MultiKey makeMultiKey(DataTable dt, int[] indexes, int[] types) {
		MultiKey multiKey = new MultiKey();
		int valSize = indexes.length;
		for (int j = 0; j < valSize; j++) {
			Object obj = dt.getObject(indexes[j]);
			multiKey.addValue(new MultiKeyNode(types[j], obj));
		}

		return multiKey;
	}

	public static void append(DataTable dtSrc, DataTable dtDest) {
		DataTableMetaData metaSrc = dtSrc.getMetaData();
		DataTableMetaData metaDest = dtDest.getMetaData();

		ArrayList<Integer> srcIdxList = new ArrayList<Integer>();
		ArrayList<Integer> tagIdxList = new ArrayList<Integer>();

		int size = metaSrc.getColumnCount();
		// Builds pairs only for keys present in both tables. Example: source A, B, C and
		// destination C, A give the source-to-destination pairs (0,1) and (2,0).
		for (int idx = 0; idx < size; ++idx) {
			ColumnInfo ci = metaSrc.getColumnInfo(idx);

			int tagIdx = metaDest.findColumnIndexByKey(ci.getColumnKey());
			if (tagIdx != -1) {
				srcIdxList.add(idx);
				tagIdxList.add(tagIdx);
			}
		}

		int len = srcIdxList.size();
		dtSrc.beforeFirst();
		while (dtSrc.next()) {
			// Each source row adds one destination row. Destination columns with no matching key
			// are left as append created them.
			dtDest.append();
			for (int i = 0; i < len; i++) {
				dtDest.setObject(tagIdxList.get(i), dtSrc.getObject(srcIdxList.get(i)));
			}
		}
	}

	/**
	 * Copies by position, so the destination must have at least as many columns as the source, in
	 * the same order, for the values to land in the right columns.
	 */
	public static void appendAll(DataTable dtSrc, DataTable dtDest) {
		dtSrc.beforeFirst();
		int len = dtSrc.getMetaData().getColumnCount();
		while (dtSrc.next()) {
			dtDest.append();
			dtDest.setState(dtSrc.getState());
			for (int i = 0; i < len; i++) {
				dtDest.setObject(i, dtSrc.getObject(i));
			}
		}
	}

	public static ArrayList<Integer> filterByBkmk(DataTable dt, int parentBookmark) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		dt.beforeFirst();
		while (dt.next()) {
			int bkmk = dt.getParentBookmark();
			// Rows without a parent are skipped, so passing -1 as parentBookmark always returns an
			// empty list.
			if (bkmk == -1) {
				continue;
			}
			if (parentBookmark == bkmk) {
				list.add(dt.getBookmark());
			}
		}
		return list;
	}

}
