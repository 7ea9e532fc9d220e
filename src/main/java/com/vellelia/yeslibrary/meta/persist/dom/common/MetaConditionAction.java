/*
 * Copies a condition's ten settings between an XML element and a MetaCondition: tag, sign, group
 * name and boundaries, implementation, table, column, target and a source limit. String attributes
 * fall back to empty text, while GroupHead, GroupTail and LimitToSource fall back to false. load
 * and save use the same attribute names and fallbacks, so a change to one side must be matched on
 * the other.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.def.CondSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaConditionAction extends BaseDomAction<MetaCondition> {

	@Override
	public void load(Document document, Element element, MetaCondition t, int version) {
        t.setTag(DomHelper.readAttr(element, "Tag", ""));
        // The sign is stored under the attribute name CondSign. Its text goes through
        // CondSign.parse here and CondSign.toString on save, so both must agree on each sign's
        // spelling.
        t.setSign(CondSign.parse(DomHelper.readAttr(element, "CondSign", "")));
        t.setGroup(DomHelper.readAttr(element, "Group", ""));
        // Impl is read into a local and set after the group flags. Each read is independent, so
        // this order does not change the result.
        String impl = DomHelper.readAttr(element, "Impl", "");
        t.setGroupHead(DomHelper.readAttr(element, "GroupHead", false));
        t.setGroupTail(DomHelper.readAttr(element, "GroupTail", false));
        t.setImpl(impl);
        // TableKey, ColumnKey and Target use the same names and empty fallbacks as
        // MetaConditionTargetAction.
        t.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
        t.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
        t.setTarget(DomHelper.readAttr(element, "Target", ""));
        t.setLimitToSource(DomHelper.readAttr(element, "LimitToSource", false));
	}

	@Override
	public void save(Document document, Element element, MetaCondition t, int version) {
		DomHelper.writeAttr(element, "Tag", t.getTag(), "");
		DomHelper.writeAttr(element, "CondSign", CondSign.toString(t.getSign()), "");
		DomHelper.writeAttr(element, "Group", t.getGroup(), "");
		DomHelper.writeAttr(element, "GroupHead", t.isGroupHead(), false);
		DomHelper.writeAttr(element, "GroupTail", t.isGroupTail(), false);
		DomHelper.writeAttr(element, "Impl", t.getImpl(), "");
        DomHelper.writeAttr(element, "TableKey", t.getTableKey(), "");
        DomHelper.writeAttr(element, "ColumnKey", t.getColumnKey(), "");
        DomHelper.writeAttr(element, "Target", t.getTarget(), "");
        DomHelper.writeAttr(element, "LimitToSource", t.isLimitToSource(), false);
	}

}
