/*
 * Collects the attribute names the data-map actions use when reading and writing element
 * attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

public class MetaMapConstants {
	/**
	 * Several constants share one string: FIELD_TYPE and SPLIT_TYPE are both "Type",
	 * FIELD_CONDITION and FEEDBACK_CONDITION are both "Condition", and FIELD_TARGET_TABLE_KEY and
	 * TABLE_TARGET_TABLE are both "TargetTableKey". Changing one of a pair leaves the other's
	 * attribute name unchanged.
	 */
	public static final String FIELD_TABLE_KEY = "TableKey";
	public static final String FIELD_FIELD_KEY = "FieldKey";
	public static final String FIELD_REF_FIELD_KEY = "RefFieldKey";
	public static final String FIELD_TARGET_TABLE_KEY = "TargetTableKey";
	public static final String FIELD_TARGET_FIELD_KEY = "TargetFieldKey";
	public static final String FIELD_DATA_OBJECT_KEY = "DataObjectKey";
	public static final String FIELD_OP_SIGN = "OpSign";
	public static final String FIELD_EDGE_TYPE = "EdgeType";
	public static final String FIELD_TYPE = "Type";
	public static final String FIELD_DEFINITION = "Definition";
	/**
	 * The attribute text is "IsNegtive" as spelled, and MetaSourceFieldAction reads and writes it
	 * under that name. RELATE_NEGATIVE is a separate attribute spelled "Negative".
	 */
	public static final String FIELD_NEGTIVE = "IsNegtive";
	public static final String FIELD_CONDITION = "Condition";
	public static final String FIELD_EDITABLE = "Editable";
	
	//split
	public static final String SPLIT_COLUMNKEY = "ColumnField";
	public static final String SPLIT_TYPE = "Type";
	
	//table
	public static final String TABLE_IS_PRIMARY = "IsPrimary";
	public static final String TABLE_TARGET_TABLE = "TargetTableKey";
	
	//map
	public static final String SRC_DATA_OBJECT_KEY = "SrcDataObjectKey";
	public static final String TGT_DATA_OBJECT_KEY = "TgtDataObjectKey";
	public static final String MAP_RELATION_VALUE = "MapRelationValue";
	public static final String MAX_PUSH_VALUE = "MaxPushValue";
	public static final String MIN_PUSH_VALUE = "MinPushValue";
	
	public static final String ALLOW_SURPLUS = "AllowSurplus";
	
	public static final String REMAINDER_PUSH_VALUE = "RemainderPushValue";
	public static final String ALLOW_REMAINDER_PUSH = "AllowRemainderPush";
	
	public static final String MAP_CONDITION = "MapCondition";
	
	public static final String MAP_PULL_DATA_ONLY = "PullDataOnly";
	
	public static final String MAP_MARK_MAP_COUNT = "MarkMapCount";
	
	/**
	 * MAP_POSTPROCESS, FEEDBACK_POST_TRIGGER and FEEDBACK_POST_FORMULA_TRIGGER hold the same
	 * strings as the element names that MetaMapActionMap binds to its shared script action.
	 */
	public static final String MAP_POSTPROCESS = "PostProcess";
	
	//trigger
	public static final String FEEDBACK_POST_TRIGGER = "PostTrigger";
	public static final String FEEDBACK_POST_FORMULA_TRIGGER = "PostFormulaTrigger";
	
	//feedback
	public static final String FEEDBACK_STATUSFIELDKEY = "StatusFieldKey";
	public static final String FEEDBACK_STATUSVALUE = "StatusValue";
	public static final String FEEDBACK_CONDITION = "Condition";
	
	//diagram
	public static final String FEEDBACK_OBJECTKEY = "ObjectKey";
	/**
	 * X, Y, WIDTH and HEIGHT name the geometry attributes that MetaFeedbackObjectAction reads as
	 * ints with -1 as the default.
	 */
	public static final String X = "X";
	public static final String Y = "Y";
	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";
	
	public static final String IMPL = "Impl";
	
	//relatedatamap
	public static final String RELATE_NEGATIVE = "Negative";
}
