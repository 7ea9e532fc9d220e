/*
 * Gives the working calendar collection its own DOM action, whose load and save bodies leave both
 * the element and the target object unchanged, whatever the version.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWorkingCalendarCollectionAction extends BaseDomAction<MetaWorkingCalendarCollection> {

	@Override
	public void load(Document document, Element element, MetaWorkingCalendarCollection target, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaWorkingCalendarCollection source, int version) {

	}

}
