/*
 * One charging rule: key, caption and description strings plus an optional condition and
 * expression, each read from a child tag. Condition and Expression tags, matched with exact case,
 * create a fresh object, store it in the matching field and hand it back; other tags give null.
 * clone copies the strings and clones both parts, and getCompositeType reports RULE so a rule can
 * be told apart from a MetaChargingRuleCollection, which reports COLLECTION.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingRule extends AbstractCompositeObject {
	public static final String TAG_NAME = "ChargingRule";
	/**
	 * Composite type codes, 0 for a single rule and 1 for a rule collection, returned by
	 * getCompositeType here and in MetaChargingRuleCollection.
	 */
	public static final int RULE = 0;
	public static final int COLLECTION = 1;

	private String key = "";
	private String caption = "";
	private String description = "";
	/**
	 * Null until a Condition tag is read or the setter is called; a second Condition tag replaces
	 * the first object.
	 */
	private MetaChargingRuleCondition condition = null;
	private MetaChargingRuleExpression expression = null;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setCondition(MetaChargingRuleCondition condition) {
		this.condition = condition;
	}

	public MetaChargingRuleCondition getCondition() {
		return condition;
	}

	public void setExpression(MetaChargingRuleExpression expression) {
		this.expression = expression;
	}

	public MetaChargingRuleExpression getExpression() {
		return expression;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaChargingRule obj = (MetaChargingRule) this.newInstance();
		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDescription(this.description);

		// A null part stays null; a present one is cloned, so the copy shares no condition or
		// expression object with the original.
		obj.setCondition(this.condition == null ? null : this.condition.clone());
		obj.setExpression(this.expression == null ? null : this.expression.clone());

		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaChargingRule();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;

		if ("Condition".equals(tagName)) {
			condition = new MetaChargingRuleCondition();
			obj = condition;
		} else if ("Expression".equals(tagName)) {
			expression = new MetaChargingRuleExpression();
			obj = expression;
		}

		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList) {
		// The condition is passed before the expression.
		addAll2(objList, condition, expression);
	}

	@Override
	public int getCompositeType() {
		return RULE;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
