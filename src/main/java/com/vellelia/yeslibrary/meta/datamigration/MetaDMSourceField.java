/*
 * Holds the settings of one data migration source field: the kind of value it supplies, its
 * operation sign and negation, its grouping and period handling, and the target and reference keys
 * it points at. It is a leaf with private state reached through paired getters and setters.
 * Defaults come from the DM type classes: FIELD, OP_ADD_DELTA, Discrete, Default and None.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMSourceField extends AbstractMetaObject {

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Every tag returns null, so nested elements under a SourceField never become children.
		return null;
	}

	public static final String	TAG_NAME				= "SourceField";

	// 类型，值为：field，formula，const
	private int						type					= DMFieldType.FIELD;

	// 串，存储字段定义及公式描述
	private String					definition				= null;

	// 操作符号，值为：addDelta,addValue,assign
	private int						opSign					= DMOpSign.OP_ADD_DELTA;

	// 是否取反
	private boolean					isNegtive				= false;

	// 分组的划分策略
	private int						groupingPolicy			= DMGroupingPolicyType.Discrete;

	// 期间的取值方式
	private int						periodValue				= DMPeriodValuePeekType.Default;

	// 期间字段的计算公式
	private String					mapFormula				= "";

	// 目标表
	private String					targetTableKey			= "";

	// 目标字段
	private String					targetFieldKey			= "";

	// 引用字段的key
	private String					refFieldKey				= "";

	// 表的key
	private String					tableKey				= "";

	// 分组类型
	private int						groupType				= -1;

	// 几个常量字段的值
	private Object					constValue;

	// 取值粒度
	private int						dateGranularity			= DMPeriodGranularityType.None;

	// 是否需要类型转换
	private boolean					needTypeConvert			= false;

	// 目标字段类型
	private int						targetFieldDataType		= -1;

	public AbstractMetaObject newInstance() {
		return new MetaDMSourceField();
	}

	public AbstractMetaObject clone() {
		// Built with new rather than newInstance or super.clone, so the copy starts from the field
		// initializers and then takes type, definition, op sign, negation, grouping policy, period
		// value, map formula, target table key, target field key and reference field key from this
		// object.
		MetaDMSourceField srcField = new MetaDMSourceField();

		srcField.setType(this.type);
		// definition may still be null, its initial value, and is copied as is.
		srcField.setDefinition(this.definition);
		srcField.setOpSign(this.opSign);
		srcField.setIsNegtive(this.isNegtive);
		srcField.setGroupingPolicy(this.groupingPolicy);
		srcField.setPeriodValue(this.periodValue);
		srcField.setMapFormula(this.mapFormula);
		srcField.setTargetTableKey(this.targetTableKey);
		srcField.setTargetFieldKey(this.targetFieldKey);
		srcField.setRefFieldKey(this.refFieldKey);
		return srcField;
	}

	/**
	 * No range check is made, so -1 from DMFieldType.parse for unknown text is stored like any
	 * other code.
	 */
	public void setType(int t) {
		this.type = t;
	}

	public int getType() {
		return this.type;
	}

	public void setDefinition(String v) {
		this.definition = v;
	}

	public String getDefinition() {
		return this.definition;
	}

	/**
	 * Expected values are DMOpSign codes 0 to 2, but whatever int is given is kept.
	 */
	public void setOpSign(int v) {
		this.opSign = v;
	}

	public int getOpSign() {
		return this.opSign;
	}

	public void setIsNegtive(boolean v) {
		this.isNegtive = v;
	}

	public boolean getIsNegtive() {
		return this.isNegtive;
	}

	public void setGroupingPolicy(int t) {
		this.groupingPolicy = t;
	}

	public int getGroupingPolicy() {
		return this.groupingPolicy;
	}

	public void setPeriodValue(int v) {
		this.periodValue = v;
	}

	public int getPeriodValue() {
		return this.periodValue;
	}

	public void setMapFormula(String v) {
		this.mapFormula = v;
	}

	public String getMapFormula() {
		return this.mapFormula;
	}

	public void setTargetTableKey(String v) {
		this.targetTableKey = v;
	}

	public String getTargetTableKey() {
		return this.targetTableKey;
	}

	public void setTargetFieldKey(String v) {
		this.targetFieldKey = v;
	}

	public String getTargetFieldKey() {
		return this.targetFieldKey;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setTableKey(String v) {
		this.tableKey = v;
	}

	public int getGroupType() {
		return this.groupType;
	}

	/**
	 * groupType stays at its initial -1 until this is called.
	 */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	/**
	 * @return 几个常量字段的值
	 */
	public Object getConstValue() {
		// Null until setConstValue runs, since the field has no initializer.
		return constValue;
	}

	/**
	 * @param constValue 几个常量字段的值
	 */
	public void setConstValue(Object constValue) {
		this.constValue = constValue;
	}

	/**
	 * @return the needTypeConvert
	 */
	public boolean isNeedTypeConvert() {
		return needTypeConvert;
	}

	/**
	 * @param needTypeConvert the needTypeConvert to set
	 */
	public void setNeedTypeConvert(boolean needTypeConvert) {
		this.needTypeConvert = needTypeConvert;
	}

	/**
	 * Holds -1 until a target data type is set.
	 */
	public int getTargetFieldDataType() {
		return targetFieldDataType;
	}

	public void setTargetFieldDataType(int targetFieldDataType) {
		this.targetFieldDataType = targetFieldDataType;
	}

	/**
	 * @return the dateGranularity
	 */
	public int getDateGranularity() {
		// Starts at DMPeriodGranularityType.None, which is -1 and equal to that class's result for
		// an unknown name.
		return dateGranularity;
	}

	/**
	 * @param dateGranularity the dateGranularity to set
	 */
	public void setDateGranularity(int dateGranularity) {
		this.dateGranularity = dateGranularity;
	}

	public String getRefFieldKey() {
		return refFieldKey;
	}

	public void setRefFieldKey(String refFieldKey) {
		this.refFieldKey = refFieldKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
