/*
 * Maps a condition target element's TableKey, ColumnKey and Target attributes onto a
 * MetaConditionTarget, each falling back to an empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaConditionTarget;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaConditionTargetAction extends BaseDomAction<MetaConditionTarget>{

	@Override
	public void load(Document document, Element element, MetaConditionTarget t, int version) {
		// These three names match the ones MetaConditionAction uses for its own target fields, so
		// both kinds of element share this part of their layout.
		t.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		t.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
		t.setTarget(DomHelper.readAttr(element, "Target", ""));
	}

	@Override
	public void save(Document document, Element element, MetaConditionTarget t, int version) {
		DomHelper.writeAttr(element, "TableKey", t.getTableKey(), "");
		DomHelper.writeAttr(element, "ColumnKey", t.getColumnKey(), "");
		DomHelper.writeAttr(element, "Target", t.getTarget(), "");
	}

}
