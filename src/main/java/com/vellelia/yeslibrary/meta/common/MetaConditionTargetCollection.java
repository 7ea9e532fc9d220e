/*
 * Keeps the ConditionTarget children of a condition in an unkeyed collection, building a new entry
 * for each matching tag the parser offers. clone and newInstance narrow the inherited results to
 * this type, and isStandaloneNode reports false.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaConditionTargetCollection extends GenericNoKeyCollection<MetaConditionTarget> {
	public static final String TAG_NAME = "ConditionTargetCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Creates and adds a target only for the ConditionTarget tag. For any other tag it returns
		// null without adding, which lets MetaCondition pass the tag on to its custom conditions.
		MetaConditionTarget mo = null;
		if (MetaConditionTarget.TAG_NAME.equals(tagName))
			add(mo = new MetaConditionTarget());
		return mo;
	}

	@Override
	public MetaConditionTargetCollection clone() {
		return (MetaConditionTargetCollection) super.clone();
	}

	@Override
	public MetaConditionTargetCollection newInstance() {
		return new MetaConditionTargetCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

	@Override
	public boolean isStandaloneNode() {
		return false;
	}

}
