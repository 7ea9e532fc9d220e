/*
 * Copies a TimerMidFormula's formula text to and from the Formula attribute of its XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerMidFormula;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TimerMidFormulaAction extends BaseDomAction<TimerMidFormula> {

	@Override
	public void load(Document doc, Element ele, TimerMidFormula data, int version) {
		// The empty-string default here matches the one passed to writeAttr in save, which keeps
		// both directions consistent.
		data.setFormula(DomHelper.readAttr(ele, "Formula", ""));
	}

	@Override
	public void save(Document doc, Element ele, TimerMidFormula data, int version) {
		DomHelper.writeAttr(ele, "Formula", data.getFormula(), "");
	}

}
