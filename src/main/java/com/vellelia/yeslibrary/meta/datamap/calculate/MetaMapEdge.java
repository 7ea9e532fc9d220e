package com.vellelia.yeslibrary.meta.datamap.calculate;

import com.vellelia.yeslibrary.meta.datamap.MetaMap;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One source table of a map in the tree of source tables that MetaMapParas builds: the edges of
 * its child tables, and, after searchEdgeMap, the target tables its fields are pushed into with
 * the fields going to each.
 */
public class MetaMapEdge {

	private String sourceTableKey;

	/**
	 * True for a table directly under the source data object's main table.
	 */
	private boolean mainTableParent = false;

	private List<MetaMapEdge> childEdgeList = new ArrayList<MetaMapEdge>();

	/**
	 * Target table key to the source fields pushed into it, in field order.
	 */
	private LinkedHashMap<String, List<MetaSourceField>> targetFieldMap = new LinkedHashMap<String, List<MetaSourceField>>();

	public MetaMapEdge(String sourceTableKey) {
		this.sourceTableKey = sourceTableKey;
	}

	public String getSourceTableKey() {
		return sourceTableKey;
	}

	public boolean isMainTableParent() {
		return mainTableParent;
	}

	public void setMainTableParent(boolean mainTableParent) {
		this.mainTableParent = mainTableParent;
	}

	public void putChildEdgeList(MetaMapEdge childEdge) {
		this.childEdgeList.add(childEdge);
	}

	public List<MetaMapEdge> getChildEdgeList() {
		return childEdgeList;
	}

	public LinkedHashMap<String, List<MetaSourceField>> getTargetFieldMap() {
		return targetFieldMap;
	}

	/**
	 * Collects, for this edge's source table, the target tables its fields go to. A field without
	 * its own target table goes to the table's target table. Target tables that the target data
	 * object lacks are left out, as is everything when the source data object or the map has no
	 * such source table.
	 */
	public void searchEdgeMap(MetaMap map, MetaDataObject srcDataObject, MetaDataObject tgtDataObject) {
		this.targetFieldMap.clear();
		MetaSourceTable sourceTable = map.getSourceTable(this.sourceTableKey);
		if (sourceTable == null || srcDataObject.getMetaTable(this.sourceTableKey) == null) {
			return;
		}
		for (MetaSourceField field : sourceTable) {
			String targetTableKey = field.getTargetTableKey();
			if (targetTableKey == null || targetTableKey.isEmpty()) {
				targetTableKey = sourceTable.getTargetTableKey();
			}
			if (targetTableKey == null || targetTableKey.isEmpty() || tgtDataObject.getMetaTable(targetTableKey) == null) {
				continue;
			}
			List<MetaSourceField> fields = this.targetFieldMap.get(targetTableKey);
			if (fields == null) {
				fields = new ArrayList<MetaSourceField>();
				this.targetFieldMap.put(targetTableKey, fields);
			}
			fields.add(field);
		}
	}
}
