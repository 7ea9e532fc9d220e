/*
 * Holds one condition entry that adds grouping, table and column keys, impl, tag, target and a
 * MetaCondition reference to the key, type and value data it inherits. Its own fields are filled
 * from a MetaCondition through copyValue or through the setters. Building it from JSON fills only
 * the inherited fields. clone builds a fresh item, sets the fields declared here, and then has the
 * parent copy its own fields through cloneValue.
 */
package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.common.MetaCondition;

import org.json.JSONException;
import org.json.JSONObject;

public class ConditionItem extends TranformConditionItem {
	/**
	 * Operator code. -1 is the unset default, and copyValue replaces it with the MetaCondition's
	 * sign.
	 */
	private int condSign = -1;
	private String group = "";
	private boolean groupHead = false;
	private boolean groupTail = false;
	private String tableKey = "";
	private String columnKey = "";
	private String impl = "";
	private String tag = "";
	private String target = "";
	/**
	 * Stays null unless setMetaObject is called. copyValue reads from a MetaCondition but does not
	 * store the reference here.
	 */
	private MetaCondition metaObject = null;

	public ConditionItem() {
	}

	/**
	 * The parent constructor runs fromJSON, which reads only the inherited fields. The fields
	 * declared in this class keep their initial defaults, such as condSign -1 and empty strings.
	 */
	public ConditionItem(JSONObject json) throws SerializationException, JSONException {
		super(json);
	}

	/**
	 * 运算符种类
	 */
	public void setCondSign(int value) {
		this.condSign = value;
	}

	public int getCondSign() {
		return this.condSign;
	}

	public void setGroup(String value) {
		this.group = value;
	}

	public String getGroup() {
		return this.group;
	}

	public void setGroupHead(boolean value) {
		this.groupHead = value;
	}

	public boolean isGroupHead() {
		return this.groupHead;
	}

	public void setGroupTail(boolean value) {
		this.groupTail = value;
	}

	public boolean isGroupTail() {
		return this.groupTail;
	}

	public void setTableKey(String value) {
		this.tableKey = value;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setColumnKey(String value) {
		this.columnKey = value;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	public void setImpl(String value) {
		this.impl = value;
	}

	public String getImpl() {
		return this.impl;
	}

	public String getTag() {
		return this.tag;
	}

	public void setTag(String value) {
		this.tag = value;
	}

	public String getTarget() {
		return this.target;
	}

	public void setTarget(String value) {
		this.target = value;
	}

	public void setMetaObject(MetaCondition value) {
		this.metaObject = value;
	}

	public MetaCondition getMetaObject() {
		return this.metaObject;
	}

	/**
	 * Pulls nine fields from the condition's getters: column key, sign, group, both group flags,
	 * impl, table key, tag and target. Inherited fields such as key, type and value are left
	 * unchanged.
	 */
	public void copyValue(MetaCondition condition) {
		this.setColumnKey(condition.getColumnKey());
		this.setCondSign(condition.getSign());
		this.setGroup(condition.getGroup());
		this.setGroupHead(condition.isGroupHead());
		this.setGroupTail(condition.isGroupTail());
		this.setImpl(condition.getImpl());
		this.setTableKey(condition.getTableKey());
		this.setTag(condition.getTag());
		this.setTarget(condition.getTarget());
	}

	/**
	 * Builds a new instance through the no-arg constructor rather than Object.clone. This class's
	 * fields are set first, then cloneValue fills the inherited ones.
	 */
	@Override
	public ConditionItem clone() {
		ConditionItem item = new ConditionItem();
		item.setColumnKey(columnKey);
		item.setCondSign(condSign);
		item.setGroup(group);
		item.setGroupHead(groupHead);
		item.setGroupTail(groupTail);
		item.setImpl(impl);
		item.setTableKey(tableKey);
		item.setTag(tag);
		item.setTarget(target);
		// The inherited value and filter objects are passed by reference, so the clone shares them
		// with this item.
		super.cloneValue(item);
		return item;
	}
}
