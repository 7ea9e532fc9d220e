/*
 * Groups a rule collection, a list of parameters and a target object under a key, caption and
 * description. Child tags fill the parts: ChargingRuleCollection makes the rule collection, each
 * ChargingPara adds a parameter to the para collection, and TargetObject makes the target. clone
 * copies the strings and clones each part that is present, and getChildMetaObjects reports rules
 * and paras through addAll2, then the target if it is set.
 */
package com.vellelia.yeslibrary.meta.charging;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaChargingRuleGroup extends AbstractMetaObject {
	public static final String TAG_NAME = "ChargingRuleGroup";

	private String key = "";
	private String caption = "";
	private String description = "";
	private MetaChargingRuleCollection rules = null;
	private MetaChargingParaCollection paras = null;
	private MetaChargingTargetObject target = null;

	/**
	 * The para collection is made up front because ChargingPara tags are appended to it directly;
	 * it has to be non-null when such a tag is handled, which holds unless setParas was given
	 * null.
	 */
	public MetaChargingRuleGroup() {
		paras = new MetaChargingParaCollection();
	}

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

	public void setRules(MetaChargingRuleCollection rules) {
		this.rules = rules;
	}

	public MetaChargingRuleCollection getRules() {
		return rules;
	}

	public void setParas(MetaChargingParaCollection paras) {
		this.paras = paras;
	}

	public MetaChargingParaCollection getParas() {
		return paras;
	}

	public void setTarget(MetaChargingTargetObject target) {
		this.target = target;
	}

	public MetaChargingTargetObject getTarget() {
		return target;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaChargingRuleGroup obj = (MetaChargingRuleGroup) this.newInstance();

		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDescription(this.description);
		// The instance from newInstance already has an empty para collection; setParas then
		// replaces it with a clone of this group's paras, or with null if this group has none.
		obj.setRules(this.rules == null ? null : this.rules.clone());
		obj.setParas(this.paras == null ? null : (MetaChargingParaCollection) this.paras.clone());
		obj.setTarget(this.target == null ? null : (MetaChargingTargetObject) this.target.clone());

		return obj;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaChargingRuleGroup();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;

		// A second ChargingRuleCollection or TargetObject tag replaces the earlier object, while
		// repeated ChargingPara tags accumulate in paras.
		if ("ChargingRuleCollection".equals(tagName)) {
			rules = new MetaChargingRuleCollection();
			obj = rules;
		} else if ("ChargingPara".equals(tagName)) {
			MetaChargingPara ptr = new MetaChargingPara();
			paras.add(ptr);
			obj = ptr;
		} else if ("TargetObject".equals(tagName)) {
			target = new MetaChargingTargetObject();
			obj = target;
		}

		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList) {
		addAll2(objList, rules, paras);
		if (target != null) {
			objList.add(target);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
