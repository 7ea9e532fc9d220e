/*
 * Reads and writes a data migration target field's single FieldKey attribute on one DOM element,
 * with "" as the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMTargetField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMTargetFieldAction extends BaseDomAction<MetaDMTargetField>{

	@Override
	public void load(Document doc, Element element, MetaDMTargetField field, int version) {
		field.setFieldKey(DomHelper.readAttr(element, "FieldKey", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaDMTargetField field, int version) {
		// The attribute name must match the one load reads, or a saved key will not load back.
		DomHelper.writeAttr(element, "FieldKey", field.getFieldKey(), "");
	}

}
