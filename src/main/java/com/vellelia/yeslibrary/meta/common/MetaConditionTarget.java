/*
 * Holds one ConditionTarget element as three strings: table key, column key and target, each empty
 * by default. clone copies all three into an instance made by newInstance, and the element has no
 * children of its own.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaConditionTarget extends AbstractMetaObject {

	public static final String TAG_NAME = "ConditionTarget";

	/**
	 * The default is the empty string rather than null, so the getters return non-null values
	 * until a setter passes null.
	 */
	private String tableKey = "";

	private String columnKey = "";

	private String target = "";

	public String getTableKey() {
		return this.tableKey;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	public void setTableKey(String inValue) {
		this.tableKey = inValue;
	}

	public void setColumnKey(String inValue) {
		this.columnKey = inValue;
	}

	public void setTarget(String inValue) {
		this.target = inValue;
	}

	public String getTarget() {
		return this.target;
	}

	@Override
	public MetaConditionTarget clone() {
		MetaConditionTarget mct = newInstance();
		mct.setTableKey(this.tableKey);
		mct.setColumnKey(this.columnKey);
		mct.setTarget(this.target);
		return mct;
	}

	@Override
	public MetaConditionTarget newInstance() {
		return new MetaConditionTarget();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Leaf element: it returns null for every child tag and creates nothing.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

}
