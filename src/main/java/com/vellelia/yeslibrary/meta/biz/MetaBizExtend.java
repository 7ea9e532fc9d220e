/*
 * Metadata node for the BizExtend tag that holds a charging-object list and a charging-rule-group
 * list. The constructor creates both lists empty and nothing else assigns them, so neither getter
 * returns null.
 */
package com.vellelia.yeslibrary.meta.biz;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObjectList;
import com.vellelia.yeslibrary.meta.charging.MetaChargingRuleGroupList;

import java.util.LinkedList;

public class MetaBizExtend extends AbstractMetaObject {

	public static final String TAG_NAME = "BizExtend";

	private MetaChargingObjectList chargingObjectList = null;

	private MetaChargingRuleGroupList chargingRuleGroupList = null;

	public MetaBizExtend() {
		this.chargingObjectList = new MetaChargingObjectList();
		this.chargingRuleGroupList = new MetaChargingRuleGroupList();
	}

	public MetaChargingObjectList getCharginbObjectList() {
		return this.chargingObjectList;
	}

	public MetaChargingRuleGroupList getChargingRuleGroupList() {
		return this.chargingRuleGroupList;
	}

	/**
	 * Reports no children, so the two charging lists are not reached through this child traversal.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	}

	/**
	 * Returns null for every tag, so no child object is built from a parsed node here.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Each new instance gets its own pair of empty charging lists from the constructor.
	 */
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBizExtend();
	}

}
