/*
 * Copies a calendar day between a DOM element and a MetaDay: load reads the Day, Month, Year and
 * Offday attributes into the target, and save writes the same four back from the source.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaDay;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDayAction extends BaseDomAction<MetaDay> {

	@Override
	public void load(Document document, Element element, MetaDay target, int version) {
		// Each date part is read with -1 as its default, and save passes the same -1, so the two
		// methods stay symmetric; change them together.
		target.setDay(DomHelper.readAttr(element, "Day", -1));
		target.setMonth(DomHelper.readAttr(element, "Month", -1));
		target.setYear(DomHelper.readAttr(element, "Year", -1));
		target.setOffDay(DomHelper.readAttr(element, "Offday", false));
	}

	@Override
	public void save(Document document, Element element, MetaDay source, int version) {
		DomHelper.writeAttr(element, "Day", source.getDay(), -1);
		DomHelper.writeAttr(element, "Month", source.getMonth(), -1);
		DomHelper.writeAttr(element, "Year", source.getYear(), -1);
		DomHelper.writeAttr(element, "Offday", source.isOffDay(), false);
	}

}
