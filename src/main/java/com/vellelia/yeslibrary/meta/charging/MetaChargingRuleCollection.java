/*
 * Composite collection of charging rules that can nest: a ChargingRule tag adds a
 * MetaChargingRule, a ChargingRuleCollection tag adds a nested MetaChargingRuleCollection, and a
 * Condition tag sets this collection's own condition. Besides its children it carries key, caption
 * and description strings. getChildMetaObjects lists only the condition, and getCompositeType
 * returns COLLECTION (1) where a single rule returns RULE (0).
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingRuleCollection extends GenericCompositeCollection {
	public static final String TAG_NAME = "ChargingRuleCollection";

	private String key = "";
	private String caption = "";
	private String description = "";
	private MetaChargingRuleCondition condition = null;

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

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;

		// Tags are matched with exact case, unlike the case-insensitive matching in the calendar
		// collections. Rules and nested collections go into this collection itself, while the
		// Condition case only stores into a field and adds nothing.
		if ("ChargingRule".equals(tagName)) {
			MetaChargingRule ptr = new MetaChargingRule();
			this.add(ptr);
			obj = ptr;
		} else if ("ChargingRuleCollection".equals(tagName)) {
			MetaChargingRuleCollection ptr = new MetaChargingRuleCollection();
			this.add(ptr);
			obj = ptr;
		} else if ("Condition".equals(tagName)) {
			condition = new MetaChargingRuleCondition();
			obj = condition;
		}

		return obj;
	}

	@Override
	public MetaChargingRuleCollection newInstance() {
		return new MetaChargingRuleCollection();
	}

	@Override
	public MetaChargingRuleCollection clone() {
		// The base clone runs first; this then copies the own strings and clones the condition,
		// leaving a null condition null.
		MetaChargingRuleCollection obj = (MetaChargingRuleCollection) super.clone();

		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDescription(this.description);
		obj.setCondition(this.condition == null ? null : this.condition.clone());

		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList) {
		// The condition is listed only when present, so an unset condition leaves the list
		// unchanged.
		if (condition != null) {
			objList.add(condition);
		}
	}

	@Override
	public int getCompositeType() {
		return MetaChargingRule.COLLECTION;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
