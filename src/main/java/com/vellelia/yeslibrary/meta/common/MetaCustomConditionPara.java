/*
 * Holds one CustomConditionPara element: a key and a formula, both empty strings by default. clone
 * copies the two values onto a fresh newInstance object, and the element never creates children.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomConditionPara extends AbstractMetaObject {
	public static final String TAG_NAME = "CustomConditionPara";

	/**
	 * A plain field: this class extends AbstractMetaObject, not the keyed base that
	 * MetaCustomDataItem uses, and it does not override getKey.
	 */
	private String key = "";

	private String formula = "";

	@Override
	public MetaCustomConditionPara clone() {
		MetaCustomConditionPara mccp = this.newInstance();
		mccp.setKey(this.key);
		mccp.setFormula(this.formula);
		return mccp;
	}

	@Override
	public MetaCustomConditionPara newInstance() {
		return new MetaCustomConditionPara();
	}

	public void setKey(String inValue) {
		this.key = inValue;
	}

	public String getKey() {
		return this.key;
	}

	public void setFormula(String inValue) {
		this.formula = inValue;
	}

	public String getFormula() {
		return this.formula;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so nothing can be nested under a parameter.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

}
