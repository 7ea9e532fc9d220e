/*
 * Converts a data migration source field between its object and the attributes of one DOM element.
 * It covers the field's type, definition, operation sign, negative flag, grouping policy, period
 * value, target table and field keys, reference field key and date granularity. Five of these are
 * typed values in the object but text in the element, so each goes through a parse on load and
 * through the matching toString or formatTypeString on save. load and save list the attributes in
 * the same order with the same defaults, so any addition or rename belongs in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamigration.DMGroupingPolicyType;
import com.vellelia.yeslibrary.meta.datamigration.DMOpSign;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodGranularityType;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodValuePeekType;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMSourceFieldAction extends BaseDomAction<MetaDMSourceField> {

	@Override
	public void load(Document doc, Element element, MetaDMSourceField field, int version) {
		field.setType(FieldType.parseType(DomHelper.readAttr(element, "Type", "Field")));
		field.setDefinition(DomHelper.readAttr(element, "Definition", ""));
		field.setOpSign(DMOpSign.parse(DomHelper.readAttr(element, "OpSign", "AddDelta")));
		// The attribute and its setter keep the spelling IsNegtive; renaming the attribute would
		// stop documents written under this name from loading the flag.
		field.setIsNegtive(DomHelper.readAttr(element, "IsNegtive", false));
		field.setGroupingPolicy(DMGroupingPolicyType
				.parse(DomHelper.readAttr(element, "GroupingPolicy", "Discrete")));
		field.setPeriodValue(DMPeriodValuePeekType.parse(
				DomHelper.readAttr(element, "PeriodValue", "Default")));
		field.setTargetTableKey(DomHelper.readAttr(element, "TargetTableKey", ""));
		field.setTargetFieldKey(DomHelper.readAttr(element, "TargetFieldKey", ""));
		field.setRefFieldKey(DomHelper.readAttr(element, "RefFieldKey", ""));
		// DateGranularity has "" as its default, where the other typed attributes use a named
		// value.
		field.setDateGranularity(DMPeriodGranularityType
				.parse(DomHelper.readAttr(element, "DateGranularity", "")));
	}

	@Override
	public void save(Document doc, Element element, MetaDMSourceField field, int version) {
		DomHelper.writeAttr(element, "Type", FieldType.formatTypeString(field.getType()), "Field");
		DomHelper.writeAttr(element, "Definition", field.getDefinition(), "");
		DomHelper.writeAttr(element, "OpSign", DMOpSign.toString(field.getOpSign()), "AddDelta");
		DomHelper.writeAttr(element, "IsNegtive", field.getIsNegtive(), false);
		DomHelper.writeAttr(element, "GroupingPolicy",
				DMGroupingPolicyType.toString(field.getGroupingPolicy()), "Discrete");
		DomHelper.writeAttr(element, "PeriodValue",
				DMPeriodValuePeekType.toString(field.getPeriodValue()), "Default");
		DomHelper.writeAttr(element, "TargetTableKey", field.getTargetTableKey(), "");
		DomHelper.writeAttr(element, "TargetFieldKey", field.getTargetFieldKey(), "");
		DomHelper.writeAttr(element, "RefFieldKey", field.getRefFieldKey(), "");
		DomHelper.writeAttr(element, "DateGranularity",
				DMPeriodGranularityType.toString(field.getDateGranularity()), "");
	}
	
}
