/*
 * Timer action carrying a formula string. clone takes a fresh instance from newInstance and copies
 * the string reference, which is enough because strings are immutable.
 */
package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class TimerMidFormula extends MetaAbstractAction {

	public static final String TAG_NAME = "TimerMidFormula";

	private String formula;

	@Override
	public AbstractMetaObject newInstance() {
		return new TimerMidFormula();
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public AbstractMetaObject clone() {
		TimerMidFormula ret = (TimerMidFormula) this.newInstance();
		ret.setFormula(this.formula);

		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getType() {
		// Reports code 1, the base class's Formula constant.
		return Formula;
	}

}
