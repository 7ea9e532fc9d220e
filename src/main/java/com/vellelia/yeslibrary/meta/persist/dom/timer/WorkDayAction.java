/*
 * Persists a WorkDay's day count as the DayCount attribute of its XML element and restores it on
 * load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.period.WorkDay;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WorkDayAction extends BaseDomAction<WorkDay> {

	@Override
	public void load(Document doc, Element ele, WorkDay data, int version) {
		// The -1 default is shared with writeAttr in save, so the two must be changed together.
		data.setDayCount(DomHelper.readAttr(ele, "DayCount", -1));
	}

	@Override
	public void save(Document doc, Element ele, WorkDay data, int version) {
		DomHelper.writeAttr(ele, "DayCount", data.getDayCount(), -1);
	}

}
