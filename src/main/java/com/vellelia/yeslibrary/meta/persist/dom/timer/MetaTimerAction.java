/*
 * DOM persistence action for MetaTimerTask whose load and save read and write nothing, leaving
 * both the element and the task unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.MetaTimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAction extends BaseDomAction<MetaTimerTask> {

	@Override
	public void load(Document doc, Element ele, MetaTimerTask data, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaTimerTask data, int version) {

	}

}
