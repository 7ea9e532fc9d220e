/*
 * Reads and writes a TimerWorkitemCommit's participator formula, result and user info as three
 * attributes on its XML element, in the same order for load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerWorkitemCommit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimerWorkitemCommitAction extends BaseDomAction<TimerWorkitemCommit> {

	@Override
	public void load(Document doc, Element ele, TimerWorkitemCommit data, int version) {
		data.setParticipatorFormula(DomHelper.readAttr(ele, "ParticipatorFormula", ""));
		// Result is the only integer field and defaults to -1; the two text fields default to an
		// empty string, matching save.
		data.setResult(DomHelper.readAttr(ele, "Result", -1));
		data.setUserInfo(DomHelper.readAttr(ele, "UserInfo", ""));
	}

	@Override
	public void save(Document doc, Element ele, TimerWorkitemCommit data, int version) {
		DomHelper.writeAttr(ele, "ParticipatorFormula", data.getParticipatorFormula(), "");
		DomHelper.writeAttr(ele, "Result", data.getResult(), -1);
		DomHelper.writeAttr(ele, "UserInfo", data.getUserInfo(), "");
	}

}
