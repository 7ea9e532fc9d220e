/*
 * Binds Gantt chart metadata to XML through the shared component flow. Load and save both hand off
 * straight to MetaComponentAction and add no Gantt-specific attributes, and no properties handler
 * is set here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.gantt.MetaGantt;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGanttAction extends MetaComponentAction<MetaGantt> {

	@Override
	public void load(Document document, Element element, MetaGantt component, int xmlVersion) {
		super.load(document, element, component, xmlVersion);
	}
	
	@Override
	public void save(Document document, Element element, MetaGantt component, int xmlVersion) {
		super.save(document, element, component, xmlVersion);
	}
}
