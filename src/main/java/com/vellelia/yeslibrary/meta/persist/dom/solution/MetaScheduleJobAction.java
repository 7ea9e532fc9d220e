/*
 * Maps a schedule job between the attributes of one DOM element and a MetaScheduleJob. load fills
 * Name, Group, Class and Description, and save writes the same four back under the same names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaScheduleJob;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScheduleJobAction extends BaseDomAction<MetaScheduleJob> {
	public MetaScheduleJobAction() {
	}

	/**
	 * Every read passes "" as its fallback, and the Class attribute feeds setClazz. save passes
	 * the same "" to each write, so the defaults in the two methods should change together.
	 */
	public void load(Document document, Element element, MetaScheduleJob metaObject, int version) {
		metaObject.setName(DomHelper.readAttr(element, "Name", ""));
		metaObject.setGroup(DomHelper.readAttr(element, "Group", ""));
		metaObject.setClazz(DomHelper.readAttr(element, "Class", ""));
		metaObject.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

	public void save(Document document, Element element, MetaScheduleJob metaObject, int version) {
		DomHelper.writeAttr(element, "Name", metaObject.getName(), "");
		DomHelper.writeAttr(element, "Group", metaObject.getGroup(), "");
		DomHelper.writeAttr(element, "Class", metaObject.getClazz(), "");
		DomHelper.writeAttr(element, "Description", metaObject.getDescription(), "");
	}
}
