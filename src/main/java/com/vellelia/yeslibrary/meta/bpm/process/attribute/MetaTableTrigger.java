/*
 * Pairs a key with an ordered list of column keys, and converts that list to and from a single
 * colon-separated string. getColumnListStr and setColumnListStr both work on the same list. The
 * class has no child objects.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

public class MetaTableTrigger extends KeyPairMetaObject {
	
	public static final String TAG = "TableTrigger";
	
	/**
	 * Own key field, returned by the overridden getKey; it starts as an empty string.
	 */
	private String key = "";
	
	private ArrayList<String> columnKeyList = new ArrayList<String>();

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
		
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTableTrigger();
	}
	
	@Override
	public String getTagName() {
		return TAG;
	}

	public ArrayList<String> getColumnKeyList() {
		return columnKeyList;
	}

	public void setColumnKeyList(ArrayList<String> columnKeyList) {
		this.columnKeyList = columnKeyList;
	}
	
	public String getColumnListStr() {
		// An empty list gives an empty string, which also keeps deleteCharAt below from running on
		// an empty builder.
		if (columnKeyList.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String columnKey : columnKeyList) {
			sb.append(columnKey).append(":");
		}
		// Drops the colon left after the last key, so the list [a, b] becomes a:b.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	public void setColumnListStr(String columnListStr) {
		// String.split drops trailing empty pieces, so a:b: gives a and b, while an empty input
		// gives one empty key.
		String[] split = columnListStr.split(":");
		for (String s : split) {
			// Keys are appended to the current list, which is not cleared first, so calling this
			// on a filled list adds to it.
			columnKeyList.add(s);
		}
	}

}
