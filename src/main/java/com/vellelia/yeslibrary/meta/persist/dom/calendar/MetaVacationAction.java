/*
 * Maps a vacation's single Caption attribute between a DOM element and a MetaVacation, reading it
 * in load and writing it in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.calendar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.calendar.MetaVacation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVacationAction extends BaseDomAction<MetaVacation> {

	@Override
	public void load(Document document, Element element, MetaVacation target, int version) {
		// The empty-string default here matches the one given to writeAttr in save; change both
		// together.
		target.setCaption(DomHelper.readAttr(element, "Caption", ""));
	}

	@Override
	public void save(Document document, Element element, MetaVacation source, int version) {
		DomHelper.writeAttr(element, "Caption", source.getCaption(), "");
	}

}
