/*
 * Copies a table source's eight attributes between a MetaTableSource and its XML element, reading
 * with DomHelper.readAttr and writing with DomHelper.writeAttr. Each attribute has the same
 * default on both sides. SourceType is kept as text and converted through TableSourceType.parse
 * and TableSourceType.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSourceAction extends BaseDomAction<MetaTableSource> {

	@Override
	public void load(Document doc, Element ele, MetaTableSource obj, int version) {
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setDBTableName(DomHelper.readAttr(ele, "DBTableName", ""));
		// The default passed is "Table", whereas MetaTableAction passes "DataObject". Save below
		// passes "Table" too, so the two sides stay consistent.
		obj.setSourceType(TableSourceType.parse(DomHelper.readAttr(ele, "SourceType", "Table")));
		obj.setRule(DomHelper.readAttr(ele, "Rule", ""));
		obj.setLinkTable(DomHelper.readAttr(ele, "LinkTable", ""));
		obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
		obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
		obj.setFormula(DomHelper.readAttr(ele, "Formula", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTableSource obj, int version) {
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "DBTableName", obj.getDBTableName(), "");
		// This uses the same "Table" default as load, so changing the default on one side only
		// would break that pairing.
		DomHelper.writeAttr(ele, "SourceType", TableSourceType.toString(obj.getSourceType()), "Table");
		DomHelper.writeAttr(ele, "Rule", obj.getRule(), "");
		DomHelper.writeAttr(ele, "LinkTable", obj.getLinkTable(), "");
		DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(ele, "Impl", obj.getImpl(), "");
		DomHelper.writeAttr(ele, "Formula", obj.getFormula(), "");
	}
}
