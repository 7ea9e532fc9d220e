/*
 * Adds date-range and multi-selection attributes to the common component mapping for calendars.
 * Load changes the meta object only for attributes that are present, parsing their text with
 * TypeConvertor. Save writes the current values as text every time.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCalendarAction extends MetaComponentAction<MetaCalendar> {

	@Override
	public void load(Document document, Element element, MetaCalendar meta, int version) {
		super.load(document, element, meta, version);
		// A null fallback marks an absent attribute, so the setter is skipped and the MaxDate
		// already held by the MetaCalendar is kept.
		String maxDate = DomHelper.readAttr(element, "MaxDate", null);
		if (maxDate != null) {
			meta.setMaxDate(TypeConvertor.toLong(maxDate));
		}

		String minDate = DomHelper.readAttr(element, "MinDate", null);
		if (minDate != null) {
			meta.setMinDate(TypeConvertor.toLong(minDate));
		}

		// AllowMultiSelection follows the same rule: it is set only when present, with its text
		// converted by TypeConvertor.toBoolean.
		String allowMultiSelection = DomHelper.readAttr(element, "AllowMultiSelection", null);
		if (allowMultiSelection != null) {
			meta.setAllowMultiSelection(TypeConvertor.toBoolean(allowMultiSelection));
		}
	}

	@Override
	public void save(Document document, Element element, MetaCalendar meta, int version) {
		super.save(document, element, meta, version);
		// The long dates are turned into decimal strings with Long.toString so they can be passed
		// alongside the string defaults given here.
		DomHelper.writeAttr(element, "MaxDate", Long.toString(meta.getMaxDate()), "2713824000000");
		DomHelper.writeAttr(element, "MinDate", Long.toString(meta.getMinDate()), "31536000000");
		DomHelper.writeAttr(element, "AllowMultiSelection", meta.isAllowMultiSelection(), false);
	}

}
