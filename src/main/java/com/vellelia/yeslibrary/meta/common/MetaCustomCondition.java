/*
 * Models a CustomCondition element that is itself an unkeyed collection of parameter children,
 * plus condition and filter strings. The parser adds a new parameter for each CustomConditionPara
 * tag. clone copies the inherited collection and then sets the two strings on the copy.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomCondition extends GenericNoKeyCollection<MetaCustomConditionPara> {
	public static final String TAG_NAME = "CustomCondition";

	private String condition = "";

	private String filter = "";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		MetaCustomConditionPara mo = null;
		if (MetaCustomConditionPara.TAG_NAME.equals(tagName))
			add(mo = new MetaCustomConditionPara());
		return mo;
	}

	@Override
	public MetaCustomCondition newInstance() {
		return new MetaCustomCondition();
	}

	@Override
	public MetaCustomCondition clone() {
		// The cast needs the inherited clone to return a MetaCustomCondition, or it throws
		// ClassCastException; condition and filter are then copied here by hand.
		MetaCustomCondition mcc = (MetaCustomCondition) super.clone();
		mcc.setCondition(this.condition);
		mcc.setFilter(this.filter);
		return mcc;
	}

	public void setCondition(String inValue) {
		this.condition = inValue;
	}

	public String getCondition() {
		return this.condition;
	}

	public void setFilter(String inValue) {
		this.filter = inValue;
	}

	public String getFilter() {
		return this.filter;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

}
