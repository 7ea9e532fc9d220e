/*
 * Maps a table definition to and from the attributes of one XML element. Load reads each attribute
 * into the MetaTable through DomHelper.readAttr, and save writes the same names back through
 * DomHelper.writeAttr. Both sides pass the same literal default for every attribute, so a value
 * keeps its meaning across a save and reload. TableMode and SourceType are stored as text and
 * converted through their parse and toString helpers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.def.TableSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableAction extends BaseDomAction<MetaTable> {
	@Override
	public void load(Document doc, Element ele, MetaTable obj, int version) {
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		// Persist and LoadInMidUse are the only boolean attributes here whose default is true. The
		// other booleans default to false and the strings to empty.
		obj.setPersist(DomHelper.readAttr(ele, "Persist", true));
		// The text is turned into an enum value by TableMode.parse. The default passed is "Head",
		// the same default that save uses.
		obj.setTableMode(TableMode.parse(DomHelper.readAttr(ele, "TableMode", "Head")));
		// The source type default here is "DataObject", whereas MetaTableSourceAction passes
		// "Table" for its own SourceType.
		obj.setSourceType(TableSourceType.parse(DomHelper.readAttr(ele, "SourceType", "DataObject")));
		obj.setDBTableName(DomHelper.readAttr(ele, "DBTableName", ""));
		obj.setParentKey(DomHelper.readAttr(ele, "ParentKey", ""));
		obj.setHidden(DomHelper.readAttr(ele, "Hidden", false));
		obj.setUniquePrimary(DomHelper.readAttr(ele, "UniquePrimary", false));
		obj.setOrderBy(DomHelper.readAttr(ele, "OrderBy", ""));
		obj.setFormula(DomHelper.readAttr(ele, "Formula", ""));
		obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
		obj.setLoadInMidUse(DomHelper.readAttr(ele, "LoadInMidUse", true));
		obj.setIndexPrefix(DomHelper.readAttr(ele, "IndexPrefix", ""));	
		obj.setPrimaryKey(DomHelper.readAttr(ele, "PrimaryKey", ""));	
		obj.setGroupBy(DomHelper.readAttr(ele, "GroupBy", ""));
		obj.setUseCursor(DomHelper.readAttr(ele, "UseCursor", false));
		obj.setRefreshFilter(DomHelper.readAttr(ele, "RefreshFilter", false));
		obj.setHisTableName(DomHelper.readAttr(ele, "HisTableName",""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTable obj, int version) {
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
		// Save writes attributes in a different order from load, for example Persist after
		// SourceType. Each attribute is addressed by name on both sides, so the order does not
		// change what load reads back.
		DomHelper.writeAttr(ele, "TableMode", TableMode.toString(obj.getTableMode()), "Head");
		DomHelper.writeAttr(ele, "SourceType", TableSourceType.toString(obj.getSourceType()), "DataObject");
		DomHelper.writeAttr(ele, "Persist", obj.isPersist(), true);
		DomHelper.writeAttr(ele, "DBTableName", obj.getDBTableName(), "");
		DomHelper.writeAttr(ele, "ParentKey", obj.getParentKey(), "");
		DomHelper.writeAttr(ele, "Hidden", obj.isHidden(), false);
		DomHelper.writeAttr(ele, "UniquePrimary", obj.isUniquePrimary(), false);
		DomHelper.writeAttr(ele, "OrderBy", obj.getOrderBy(), "");
		DomHelper.writeAttr(ele, "Formula", obj.getFormula(), "");
		DomHelper.writeAttr(ele, "Impl", obj.getImpl(), "");
		DomHelper.writeAttr(ele, "LoadInMidUse", obj.isLoadInMidUse(), true);
		DomHelper.writeAttr(ele, "IndexPrefix", obj.getIndexPrefix(), "");	
		DomHelper.writeAttr(ele, "PrimaryKey", obj.getPrimaryKey(), "");
		DomHelper.writeAttr(ele, "GroupBy", obj.getGroupBy(), "");
		DomHelper.writeAttr(ele, "UseCursor", obj.isUseCursor(), false);
		DomHelper.writeAttr(ele, "RefreshFilter", obj.isRefreshFilter(), false);
		DomHelper.writeAttr(ele, "HisTableName", obj.getHisTableName(), "");
	}
}
