/*
 * Holds the two settings of a count-up control, the rolling type and the total number of rolling
 * lines. It is a leaf metadata object tagged "CountUp" that never creates or reports children.
 * Clone copies both values onto a fresh instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCountUpProperties extends AbstractMetaObject {
	/**
	 * Defaults to 0 and is stored exactly as given; no range is checked anywhere in this class.
	 */
	private int rollingType = 0;
	private int rollingLines = 15;//总滚动行数

	public int getRollingType() {
		return rollingType;
	}

	public void setRollingType(int rollingType) {
		this.rollingType = rollingType;
	}

	public int getRollingLines() {
		return rollingLines;
	}

	public void setRollingLines(int rollingLines) {
		this.rollingLines = rollingLines;
	}

	@Override
	public String getTagName() {
		return "CountUp";
	}

	/**
	 * Returns null for every tag, so no nested element is ever read into this object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public MetaCountUpProperties clone() {
		MetaCountUpProperties ret = this.newInstance();
		ret.setRollingType(this.rollingType);
		ret.setRollingLines(this.rollingLines);
		return ret;
	}

	@Override
	public MetaCountUpProperties newInstance() {
		return new MetaCountUpProperties();
	}
}
