package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * Action that commits the open work item when the timer fires: with the given result, the user
 * info text, and the participators the formula gives. getType() returns WorkitemCommit (3).
 */
public class TimerWorkitemCommit extends MetaAbstractAction {

	public static final String TAG_NAME = "TimerWorkitemCommit";

	private String participatorFormula = "";

	/**
	 * -1 until set, the same default the action reads.
	 */
	private int result = -1;

	private String userInfo = "";

	@Override
	public AbstractMetaObject newInstance() {
		return new TimerWorkitemCommit();
	}

	public String getParticipatorFormula() {
		return participatorFormula;
	}

	public void setParticipatorFormula(String participatorFormula) {
		this.participatorFormula = participatorFormula;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public AbstractMetaObject clone() {
		TimerWorkitemCommit ret = (TimerWorkitemCommit) this.newInstance();
		ret.setParticipatorFormula(this.participatorFormula);
		ret.setResult(this.result);
		ret.setUserInfo(this.userInfo);

		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getType() {
		return WorkitemCommit;
	}

}
