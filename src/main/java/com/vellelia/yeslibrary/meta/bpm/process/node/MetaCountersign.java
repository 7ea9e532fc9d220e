/*
 * Extends the user task node with three pairs of settings, each a condition type code plus its
 * condition text, and reports itself as a countersign node under its own tag. Cloning first copies
 * the user task part through the superclass and then adds the six countersign fields.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.ConditionType;

/**
 * Countersign node: a user task done by several participators. Three conditions, each a
 * ConditionType with its condition text, decide when the countersign passes, when it is valid and
 * when it finishes.
 */
public class MetaCountersign extends MetaUserTask {

	public static final String TAG_NAME = "Countersign";

	/**
	 * Each type starts at ConditionType.NONE with empty text, so a countersign read without these
	 * attributes has no pass, valid or finish condition set.
	 */
	private int passType = ConditionType.NONE;
	private String passCondition = "";
	private int validType = ConditionType.NONE;
	private String validCondition = "";
	private int finishType = ConditionType.NONE;
	private String finishCondition = "";

	public int getPassType() {
		return passType;
	}

	public void setPassType(int passType) {
		this.passType = passType;
	}

	public String getPassCondition() {
		return passCondition;
	}

	public void setPassCondition(String passCondition) {
		this.passCondition = passCondition;
	}

	public int getValidType() {
		return validType;
	}

	public void setValidType(int validType) {
		this.validType = validType;
	}

	public String getValidCondition() {
		return validCondition;
	}

	public void setValidCondition(String validCondition) {
		this.validCondition = validCondition;
	}

	public int getFinishType() {
		return finishType;
	}

	public void setFinishType(int finishType) {
		this.finishType = finishType;
	}

	public String getFinishCondition() {
		return finishCondition;
	}

	public void setFinishCondition(String finishCondition) {
		this.finishCondition = finishCondition;
	}

	@Override
	public MetaCountersign newInstance() {
		return new MetaCountersign();
	}

	@Override
	public MetaCountersign clone() {
		// The cast succeeds only if super.clone builds the copy through newInstance, which returns
		// a MetaCountersign here; the six setters below then add the fields the user task copy
		// lacks.
		MetaCountersign countersign = (MetaCountersign) super.clone();
		countersign.setPassType(passType);
		countersign.setPassCondition(passCondition);
		countersign.setValidType(validType);
		countersign.setValidCondition(validCondition);
		countersign.setFinishType(finishType);
		countersign.setFinishCondition(finishCondition);
		return countersign;
	}

	@Override
	public int getNodeType() {
		// The node type code is fixed for the class, so every countersign reports COUNTERSIGN
		// whatever its conditions are.
		return NodeType.COUNTERSIGN;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
