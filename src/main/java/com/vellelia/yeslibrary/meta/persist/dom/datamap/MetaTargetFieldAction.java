/*
 * Reads and writes a target field's type, definition and condition as attributes of one DOM
 * element. The object holds the type as a FieldType and the element holds it as text: parseType
 * converts it on load and formatTypeString on save, both with "Field" as the default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTargetFieldAction extends BaseDomAction<MetaTargetField>{

	@Override
	public void load(Document doc, Element element, MetaTargetField field, int version) {
		field.setType(FieldType.parseType(DomHelper.readAttr(element, "Type", "Field")));
		field.setDefinition(DomHelper.readAttr(element, "Definition", ""));
        field.setCondition(DomHelper.readAttr(element, "Condition", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaTargetField field, int version) {
		// formatTypeString has to produce text that parseType accepts, or a saved type will not
		// load back as the same value.
		DomHelper.writeAttr(element, "Type", FieldType.formatTypeString(field.getType()), "Field");
		DomHelper.writeAttr(element, "Definition", field.getDefinition(), "");
        DomHelper.writeAttr(element, "Condition", field.getCondition(), "");
	}
}
