/*
 * Describes one column of a data table: its key, caption and defaults, its storage binding
 * (database column name, data type, length, precision, scale), and flags for saving, querying,
 * rights, grouping, period and split handling. Most members are plain accessors over private
 * fields with fixed starting values. The only child element read from metadata is an ExpandSource
 * script. That script is also the only nested object reported by getChildMetaObjects and the only
 * one cloned separately by clone. A column may hold a back-reference to its MetaTable, which is
 * set through setTable.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaColumn extends KeyPairMetaObject {
	public static final String TAG_NAME = "Column";

	/**
	 * Also serves as the physical column name when dbColumnName is empty or null; see
	 * getBindingDBColumnName.
	 */
	private String key = "";

	private String caption = "";

	private String defaultValue = "";

	private String defaultFormulaValue = "";

	private String description = "";

	/**
	 * Starts as true, unlike every other boolean flag in this class, which all start as false.
	 */
	private boolean persist = true;

	private boolean ignoreSave = false;

	private boolean ignoreQuery = false;

	/**
	 * Empty by default, which makes getBindingDBColumnName return the key instead.
	 */
	private String dbColumnName = "";

	/**
	 * Compared against the DataType constants in isNumeric; it holds -1 until setDataType is
	 * called.
	 */
	private int dataType = -1;

	private int length = 0;

	private int precision = 0;

	private int scale = 0;

	private boolean localTimeZone = false;

	/**
	 * A separate flag from isPrimaryKey below; each has its own accessor pair, and clone copies
	 * both.
	 */
	private boolean isPrimary = false;

	private boolean cache = false;

	private boolean needRights = false;

	private String itemKey = "";

	private boolean isExpand = false;

	/**
	 * Set either by setExpandSource or when an ExpandSource child tag is read; it stays null when
	 * neither happens.
	 */
	private MetaBaseScript expandSource = null;

	private boolean hidden = false;

	private int groupType = -1;// -1 表示不分组

	private int periodGranularity = -1;//期间

	private int splitType = -1;//分表的对应的类型

	private String periodImpl = "";

	private boolean autoGen = false;

	private boolean accessControl = false;

	private boolean systemControlField = false;

	private int sort = 0;

	private boolean isPrimaryKey = false;

	/**
	 * Back-reference to the owning table; clone does not copy it, so a cloned column has no table
	 * until setTable is called.
	 */
	private MetaTable table = null;

	private String userTag = "";
	
	private boolean supportI18n = false;

	public void setTable(MetaTable obj) {
		this.table = obj;
	}

	public MetaTable getTable() {
		return table;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		addAll(metaObjects, expandSource);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		// Reading an ExpandSource tag replaces any earlier expandSource with a newly created
		// script; any other tag yields null.
		if ("ExpandSource".equals(tagName)) {
			expandSource = new MetaBaseScript("ExpandSource");
			metaObj = expandSource;
		}
		return metaObj;
	}

	public String getCaption() {
		return caption;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getDescription() {
		return description;
	}

	public boolean isPersist() {
		return persist;
	}

	public String getDBColumnName() {
		return dbColumnName;
	}
	
	/**
	 * Falls back to the key when no database column name is set. For example, with key "Amount"
	 * and dbColumnName "" or null it returns "Amount", and with dbColumnName "AMT" it returns
	 * "AMT".
	 */
	public String getBindingDBColumnName() {
		if (this.dbColumnName == null || this.dbColumnName.isEmpty()) {
			return this.key;
		}
		return this.dbColumnName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPersist(boolean persist) {
		this.persist = persist;
	}

	public void setDBColumnName(String dbColumnName) {
		this.dbColumnName = dbColumnName;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public void setLocalTimeZone(boolean value) {
		localTimeZone = value;
	}

	public boolean isLocalTimeZone() {
		return localTimeZone;
	}

	public void setIsPrimary(boolean value) {
		this.isPrimary = value;
	}

	public boolean getIsPrimary() {
		return this.isPrimary;
	}

	public void setCache(boolean value) {
		this.cache = value;
	}

	public boolean getCache() {
		return this.cache;
	}

	public void setDefaultFormulaValue(String value) {
		this.defaultFormulaValue = value;
	}

	public String getDefaultFormulaValue() {
		return defaultFormulaValue;
	}

	public void setNeedRights(boolean value) {
		this.needRights = value;
	}

	public boolean isNeedRights() {
		return this.needRights;
	}

	public void setItemKey(String value) {
		this.itemKey = value;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public boolean isExpand() {
		return this.isExpand;
	}

	public void setExpandSource(MetaBaseScript value) {
		this.expandSource = value;
	}

	public MetaBaseScript getExpandSource() {
		return this.expandSource;
	}

	public void setHidden(boolean hide) {
		this.hidden = hide;
	}

	public boolean isHidden() {
		return this.hidden;
	}
	
	/**
	 * Any groupType other than -1 counts as grouped, so 0 or 2 both return true; only -1, the
	 * starting value, returns false.
	 */
	public boolean isGroup() {
		return groupType != -1;
	}
	
	// numeric data type codes
	public boolean isNumeric() {
		// Only these five codes count as numeric; any other dataType returns false.
		return dataType == DataType.INT 
				|| dataType == DataType.LONG 
				|| dataType == DataType.DOUBLE
				|| dataType == DataType.NUMERIC
				|| dataType == DataType.FLOAT;
	}
	
	public int getGroupType() {
		return this.groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}
	
	public int getSplitType() {
		return splitType;
	}

	public void setSplitType(int splitType) {
		this.splitType = splitType;
	}

	public void setAutoGen(boolean autoGen) {
		this.autoGen = autoGen;
	}

	@Override
	public boolean isAutoGen() {
		return this.autoGen;
	}

	public void setAccessControl(boolean accessControl) {
		this.accessControl = accessControl;
	}

	public boolean isAccessControl() {
		return this.accessControl;
	}

	public boolean isSystemControlField() {
		return systemControlField;
	}

	public void setSystemControlField(boolean systemControlField) {
		this.systemControlField = systemControlField;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getSort() {
		return this.sort;
	}

	public boolean isIgnoreSave() {
		return ignoreSave;
	}

	public void setIgnoreSave(boolean ignoreSave) {
		this.ignoreSave = ignoreSave;
	}

	public boolean isIgnoreQuery() {
		return ignoreQuery;
	}

	public void setIgnoreQuery(boolean ignoreQuery) {
		this.ignoreQuery = ignoreQuery;
	}

	public void setPeriodGranularity(int periodGranularity) {
		this.periodGranularity = periodGranularity;
	}

	public int getPeriodGranularity() {
		return periodGranularity;
	}

	public boolean isPrimaryKey() {
		return this.isPrimaryKey;
	}

	public void setPrimaryKey(boolean isPrimaryKey) {
		this.isPrimaryKey = isPrimaryKey;
	}

	public String getPeriodImpl() {
		return periodImpl;
	}

	public void setPeriodImpl(String periodImpl) {
		this.periodImpl = periodImpl;
	}
	
	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}
	
	public String getUserTag() {
		return this.userTag;
	}
	
	public boolean isSupportI18n() {
		return supportI18n;
	}
	
	public void setSupportI18n(boolean supportI18n) {
		this.supportI18n = supportI18n;
	}

	@Override
	public MetaColumn clone() {
		// Builds a fresh column through newInstance rather than super.clone, then copies every
		// field by its setter, except the table back-reference.
		MetaColumn ret = newInstance();

		ret.setKey(this.key);
		ret.setCaption(this.caption);
		ret.setDefaultValue(this.defaultValue);
		ret.setDefaultFormulaValue(this.defaultFormulaValue);
		ret.setDescription(this.description);
		ret.setPersist(this.persist);
		ret.setDBColumnName(this.dbColumnName);
		ret.setDataType(this.dataType);
		ret.setLength(this.length);
		ret.setPrecision(this.precision);
		ret.setScale(this.scale);
		ret.setIsPrimary(this.isPrimary);
		ret.setCache(this.cache);
		ret.setNeedRights(this.needRights);
		ret.setItemKey(this.itemKey);
		ret.setExpand(this.isExpand);
		// The expand script goes through its own clone instead of being assigned directly; a null
		// source stays null.
		ret.setExpandSource(this.expandSource == null ? null : this.expandSource.clone());
		ret.setHidden(this.hidden);
		ret.setGroupType(this.groupType);
		ret.setSplitType(this.splitType);
		ret.setAutoGen(this.autoGen);
		ret.setAccessControl(this.accessControl);
		ret.setSort(this.sort);
		ret.setIgnoreSave(this.ignoreSave);
		ret.setPeriodGranularity(this.periodGranularity);
		ret.setIgnoreQuery(this.ignoreQuery);
		ret.setLocalTimeZone(this.localTimeZone);
		ret.setSystemControlField(this.systemControlField);
		ret.setPrimaryKey(this.isPrimaryKey);
		ret.setPeriodImpl(this.periodImpl);
		ret.setUserTag(this.userTag);
		ret.setSupportI18n(this.supportI18n);
		return ret;
	}

	@Override
	public MetaColumn newInstance() {
		return new MetaColumn();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
