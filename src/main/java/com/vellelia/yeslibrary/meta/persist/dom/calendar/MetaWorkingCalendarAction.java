/*
 * Transfers a working calendar's Key, Weekend and OfficeHour attributes between a DOM element and
 * a MetaWorkingCalendar, all kept as plain strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWorkingCalendarAction extends BaseDomAction<MetaWorkingCalendar> {

	@Override
	public void load(Document document, Element element, MetaWorkingCalendar target, int version) {
		target.setKey(DomHelper.readAttr(element, "Key", ""));
		// Weekend and OfficeHour are stored as raw strings; this action does no parsing or
		// checking of their content.
		target.setWeekend(DomHelper.readAttr(element, "Weekend", ""));
		target.setOfficeHour(DomHelper.readAttr(element, "OfficeHour", ""));
	}

	@Override
	public void save(Document document, Element element, MetaWorkingCalendar source, int version) {
		// Attribute names and empty-string defaults repeat those in load, so load and save stay
		// symmetric.
		DomHelper.writeAttr(element, "Key", source.getKey(), "");
		DomHelper.writeAttr(element, "Weekend", source.getWeekend(), "");
		DomHelper.writeAttr(element, "OfficeHour", source.getOfficeHour(), "");
	}

}
