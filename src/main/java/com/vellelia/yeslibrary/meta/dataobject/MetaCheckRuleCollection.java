/*
 * Gathers check rules in an unkeyed collection under the CheckRuleCollection tag. While reading,
 * only a child tag equal to MetaCheckRule.TAG_NAME produces an element. That rule is built,
 * preprocessed from its node, appended and returned. Every other tag returns null and adds
 * nothing.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCheckRuleCollection extends GenericNoKeyCollection<MetaCheckRule> {

	public static final String TAG_NAME = "CheckRuleCollection";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaCheckRuleCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,	Object flag, int runType) throws MetaException {
		AbstractMetaObject ret = null;
		if (MetaCheckRule.TAG_NAME.equals(tagName)) {
			MetaCheckRule checkRule = new MetaCheckRule();
			// The rule is filled from the node before it is appended, so the collection never
			// holds an unprocessed rule.
			checkRule.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(checkRule);
			ret = checkRule;
		}
		
		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
