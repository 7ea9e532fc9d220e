/*
 * Join node that may carry a join-condition script on top of what MetaJoin holds. During parsing,
 * child tags go to MetaJoin first. Only a tag it does not claim and that is named exactly
 * JoinCondition creates a fresh script object, which replaces any earlier one and is returned for
 * the parser to fill.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaComplexJoin extends MetaJoin {

	public static final String TAG_NAME = "ComplexJoin";

	/**
	 * Stays null until a JoinCondition tag is parsed or the setter is called.
	 */
	private MetaBaseScript joinCondition = null;

	public MetaComplexJoin() {
		super();
	}

	@Override
	public MetaComplexJoin newInstance() {
		return new MetaComplexJoin();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (result != null) {
			return result;
		}

		if ("JoinCondition".equals(tagName)) {
			this.joinCondition = new MetaBaseScript("JoinCondition");
			result = this.joinCondition;
		}
		return result;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaBaseScript getJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(MetaBaseScript joinCondition) {
		this.joinCondition = joinCondition;
	}

	@Override
	public int getNodeType() {
		return NodeType.COMPLEX_JOIN;
	}

}
