/*
 * Copies tables from a source data object into a target one, rewriting each copy's key, DB table
 * name and parent key through SimpleStringFormat.format_v2 with the given vars. replace() can
 * limit the copy to a comma-separated list of table keys.
 */
package com.vellelia.yeslibrary.meta.process;

import com.vellelia.yeslibrary.common.util.SimpleStringFormat;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class MetaDataObjectTemplateUtil {
	
	private MetaDataObject targetDataObject = null;
	private MetaDataObject sourceDataObject = null;
	private String tableKeys = "";
	private HashSet<String> sourceTables = null;
	private HashMap<String, Object> vars = null;

	public MetaDataObjectTemplateUtil(MetaDataObject sourceDataObject,MetaDataObject targetDataObject, String tableKeys,HashMap<String, Object> vars) {
		this.sourceDataObject = sourceDataObject;
		this.targetDataObject = targetDataObject;
		this.tableKeys = tableKeys;
		this.vars = vars;
	}

	public void replace() {
		
		//没有取到对应的值，如果 tableKeys为空，那么会导致该逻辑把所有的表合并进来
		if(tableKeys!=null&&tableKeys.isEmpty()==false){
			//取到子数据表变量的key
			sourceTables = new HashSet<String>();
			// Keys are matched exactly, with no trimming: "A,B" selects A and B, but "A, B"
			// selects A and " B".
			String[] keys = tableKeys.split(",");
			int l = keys.length;
			for(int i=0; i<l; i++){
				sourceTables.add(keys[i]);
			}
		}
		

		MetaTableCollection sourceTableCollection = sourceDataObject.getTableCollection(); // 源表
		MetaTableCollection targetTableCollection = targetDataObject.getTableCollection(); // 目标表

		MetaTable metaTable = null;
		// 具体解析操作
		Iterator<Map.Entry<String, MetaTable>> sourceIterator = sourceTableCollection.entryIterator();
		while (sourceIterator.hasNext()) {
			metaTable = sourceIterator.next().getValue();
			String mtkey = metaTable.getKey();
			// sourceTables stays null when tableKeys is null or empty, so then no table is
			// filtered out.
			if (this.sourceTables != null && this.sourceTables.contains(mtkey) == false) {
				continue;
			}

			// The setters below act on the clone, not on the table held in the source collection.
			MetaTable tmpMet = metaTable.clone();
			// key的赋值
			tmpMet.setKey(SimpleStringFormat.format_v2(mtkey, this.vars));
			// dbTablename的解析、赋值
			String dbtablename = tmpMet.getDBTableName();
			// Empty DB table names and parent keys are left as they are instead of being
			// formatted.
			if (dbtablename!=null&&dbtablename.isEmpty()==false) {
				tmpMet.setDBTableName(SimpleStringFormat.format_v2(dbtablename, this.vars));
			}
			// parentKey的解析、赋值
			String parentKey = metaTable.getParentKey();
			if (parentKey!=null&&parentKey.isEmpty()==false)
				tmpMet.setParentKey(SimpleStringFormat.format_v2(parentKey, this.vars));

			// 加入到目标
			targetTableCollection.add(tmpMet);
		}
	}
}
