/*
 * Participant type that carries a single formula string, empty by default; clone copies that
 * string into a fresh instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * 参与者类型 - 中间参数
 */
public class MetaMidFormula extends Participator {
	private String formula = "";

	/**
	 * @return 表达式
	 */
	public String getFormula() {
		return formula;
	}

	/**
	 * @param formula
	 *            表达式
	 */
	public void setFormula(String formula) {
		this.formula = formula;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaMidFormula participant = (MetaMidFormula) newInstance();
		participant.setFormula(this.formula);
		return participant;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidFormula();
	}

	/**
	 * Matched case-insensitively by MetaParticipatorCollection when it builds participants.
	 */
	public static final String TAG_NAME = "MidFormula";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
