/*
 * Holds the string names of data migration settings in one place, covering keys, type and
 * definition, grouping and update strategy, period handling, operation sign, position and size,
 * data object keys, date granularity and conditions. Several share names with MetaDMSourceField
 * properties, such as RefFieldKey, MapFormula and OpSign, so renaming a constant here changes the
 * name looked up wherever it is used.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class MetaDMConstants {
	public static final String	FIELDKEY				= "FieldKey";
	public static final String	TABLEKEY				= "TableKey";
	public static final String	TYPE					= "Type";
	public static final String	DEFINITION				= "Definition";
	public static final String	GROUPING_POLICY			= "GroupingPolicy";

	public static final String	REF_FIELD_KEY			= "RefFieldKey";

	// 更新策略
	public static final String	UPDATE_STRATEGY			= "MigrationUpdateStrategy";

	// 状态字段
	public static final String	STATUSKEY				= "StatusFieldKey";

	// 目标表
	public static final String	TARGET_TABLE_KEY		= "TargetTableKey";

	// 目标字段
	public static final String	TARGET_FIELD_KEY		= "TargetFieldKey";

	// 取值方式
	public static final String	PERIOD_VALUE			= "PeriodValue";

	// 是否为主表
	public static final String	ISPRIMARY				= "IsPrimary";

	public static final String	OP_SIGN					= "OpSign";

	public static final String	ISNEGTIVE				= "IsNegtive";

	public static final String	PERIOD_MAP_FORMULA		= "MapFormula";

	/**
	 * X, Y, Width and Height name position and size entries rather than data fields.
	 */
	public static final String	X						= "X";

	public static final String	Y						= "Y";

	public static final String	WIDTH					= "Width";

	public static final String	HEIGHT					= "Height";

	public static final String	SRC_DATAOBJECT_KEY		= "SrcDataObjectKey";

	public static final String	TGT_DATAOBJECT_KEY		= "TgtDataObjectKey";

	public static final String	DATE_GRANULARITY		= "DateGranularity";

	// 上方条件
	public static final String	DM_HEAD_CONDITION		= "HeadCondition";

	// 中间表卦单过滤条件
	public static final String	DM_CONDITION			= "Condition";

	// 状态的值
	public static final String	STATUSVALUE				= "StatusValue";

}
