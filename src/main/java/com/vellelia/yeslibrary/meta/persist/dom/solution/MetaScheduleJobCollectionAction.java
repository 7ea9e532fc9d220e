/*
 * Action for schedule job collection elements. Both load and save have empty bodies, so calling
 * either leaves the element and the collection object untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaScheduleJobCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScheduleJobCollectionAction extends BaseDomAction<MetaScheduleJobCollection> {
	public MetaScheduleJobCollectionAction() {
	}

	public void load(Document document, Element element, MetaScheduleJobCollection metaObject, int version) {

	}

	public void save(Document document, Element element, MetaScheduleJobCollection metaObject, int version) {

	}
}
