/*
 * Reads and writes a MetaFilter's six attributes on its element. Unlike the properties actions,
 * load assigns every field on each call and substitutes the default passed to readAttr when an
 * attribute is missing, so values already in the object are replaced. Type and Op pass through
 * DictFilterType and FilterOptSign in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DictFilterType;
import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFilterAction extends BaseDomAction<MetaFilter> {

	@Override
	public void load(Document domDocument, Element node, MetaFilter obj, int version) {
		obj.setType(DictFilterType.parse(DomHelper.readAttr(node, "Type", "")));
		obj.setExpression(DomHelper.readAttr(node, "Expression", ""));
		obj.setQuery(DomHelper.readAttr(node, "Query", ""));
		// A missing Op is read as "AND", the same default that save passes for it.
		obj.setOp(FilterOptSign.parse(DomHelper.readAttr(node, "Op", "AND")));
		obj.setCondition(DomHelper.readAttr(node, "Condition", ""));
		obj.setFilterDependency(DomHelper.readAttr(node, "FilterDependency", ""));
	}

	@Override
	public void save(Document domDocument, Element node, MetaFilter obj, int version) {
		DomHelper.writeAttr(node, "Type", DictFilterType.toString(obj.getType()), "");
		DomHelper.writeAttr(node, "Expression", obj.getExpression(), "");
		DomHelper.writeAttr(node, "Query", obj.getQuery(), "");
		DomHelper.writeAttr(node, "Op", FilterOptSign.toString(obj.getOp()), "AND");
		DomHelper.writeAttr(node, "Condition", obj.getCondition(), "");
		DomHelper.writeAttr(node, "FilterDependency", obj.getFilterDependency(), "");
	}
}
