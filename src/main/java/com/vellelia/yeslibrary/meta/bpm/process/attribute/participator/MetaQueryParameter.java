/*
 * Holds one query parameter: an integer data type that is -1 until set, and a formula string that
 * is empty until set. It has no child objects, and clone copies both values into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaQueryParameter extends AbstractMetaObject {
	/**
	 * Holds -1 until setDataType is called.
	 */
	private int dataType = -1;
	private String formula = "";

	/**
	 * @return 数据类型
	 */
	public int getDataType() {
		return dataType;
	}

	/**
	 * @param dataType
	 *            数据类型
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * @return 表达式
	 */
	public String getFormula() {
		return formula;
	}

	/**
	 * @param formula
	 *            表达式
	 */
	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public AbstractMetaObject clone() {
		// Both fields are plain values, so the copy shares nothing with this object.
		MetaQueryParameter parameter = (MetaQueryParameter) newInstance();
		parameter.setDataType(dataType);
		parameter.setFormula(formula);
		return parameter;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaQueryParameter();
	}

	/**
	 * Matched case-insensitively by MetaQueryParameterCollection when it builds parameters.
	 */
	public static final String TAG_NAME = "QueryParameter";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
