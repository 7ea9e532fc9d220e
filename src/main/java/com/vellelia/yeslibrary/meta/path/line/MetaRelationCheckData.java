/*
 * Relation line that holds a table key, a column key, an operation and error text for a relation
 * check on data. It can be cloned and newly created, and it creates and lists no children.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationCheckData extends MetaRelationLine {
	public static final String TAG_NAME = "RelationCheckData";

	/**
	 * The four string fields start empty rather than null.
	 */
	private String tablekey = "";
	private String columnkey = "";
	private String errorInfo = "";
	private String operation = "";
	
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getOperation() {
		return operation;
	}
	public void setTablekey(String tablekey) {
		this.tablekey = tablekey;
	}
	public String getTablekey() {
		return tablekey;
	}
	public void setColumnkey(String columnkey) {
		this.columnkey = columnkey;
	}
	public String getColumnkey() {
		return columnkey;
	}
	/**
	 * Copies all four string fields into a new object; the strings are shared, which is harmless
	 * because strings are immutable.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRelationCheckData t = new MetaRelationCheckData();
		t.setTablekey(tablekey);
		t.setColumnkey(columnkey);
		t.setOperation(operation);
		t.setErrorInfo(errorInfo);
		return t;
	}
	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationCheckData();
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * Returns null for every tag, so this line never gets children.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		
	}

	@Override
	public String getTagName() {
		
		return TAG_NAME;
	}

}
