/*
 * Converts a column definition between MetaColumn and the attributes of its XML element. load
 * reads each attribute with a fallback default and turns enum-like values into types through each
 * type's parse method. save writes the same attributes in the same order, using the matching
 * toString methods and defaults. DataType drives the size attributes: its value picks the defaults
 * for Length, Precision and Scale on load and decides which of them save emits. The migration
 * attributes, the user tag and the multi-language flag follow the core column attributes in both
 * methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodGranularityType;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 对象{@link MetaColumn} 中 xml key 与 properties 的转换主要通过此类中的 load 与 save
 * 方法来完成
 *
 */
public class MetaColumnAction extends BaseDomAction<MetaColumn> {

	/**
	 * DataType must be set before Length, Precision and Scale, because their defaults depend on
	 * it. With no attribute present, DataType.VARCHAR gets Length 255, DataType.NUMERIC gets
	 * Precision 16 and Scale 2, and every other type gets 0.
	 */
	@Override
	public void load(Document doc, Element dom, MetaColumn metaObj, int formatVersion) {
		metaObj.setKey(DomHelper.readAttr(dom, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(dom, "Caption", ""));
		metaObj.setDefaultValue(DomHelper.readAttr(dom, "DefaultValue", ""));
		metaObj.setDefaultFormulaValue(DomHelper.readAttr(dom, "DefaultFormulaValue", ""));
		metaObj.setDescription(DomHelper.readAttr(dom, "Description", ""));
		// Persist is the only boolean in this method that defaults to true, so a column element
		// with no Persist attribute is loaded as persisted.
		metaObj.setPersist(DomHelper.readAttr(dom, "Persist", true));
		metaObj.setDBColumnName(DomHelper.readAttr(dom, "DBColumnName", ""));
		// A missing DataType attribute is parsed from the string -1; save writes DataType.toString
		// of the column's type against the same -1 default.
		metaObj.setDataType(DataType.parse(DomHelper.readAttr(dom, "DataType", "-1")));
		metaObj.setLength(
				DomHelper.readAttr(dom, "Length", (metaObj.getDataType() == DataType.VARCHAR ? (255) : (0))));
		metaObj.setPrecision(DomHelper.readAttr(dom, "Precision",
				(metaObj.getDataType() == DataType.NUMERIC ? (16) : (0))));
		metaObj.setScale(DomHelper.readAttr(dom, "Scale",
				(metaObj.getDataType() == DataType.NUMERIC ? (2) : (0))));
		metaObj.setIsPrimary(DomHelper.readAttr(dom, "IsPrimary", false));
		metaObj.setCache(DomHelper.readAttr(dom, "Cache", false));
		metaObj.setNeedRights(DomHelper.readAttr(dom, "NeedRights", false));
		metaObj.setItemKey(DomHelper.readAttr(dom, "ItemKey", ""));
		metaObj.setExpand(DomHelper.readAttr(dom, "Expand", false));
		metaObj.setHidden(DomHelper.readAttr(dom, "Hidden", false));
		// GroupType and SplitType are parsed from an empty string when they are absent, and save
		// compares their toString results against that same empty default.
		metaObj.setGroupType(DataGroupGranularity.parse(DomHelper.readAttr(dom, "GroupType", "")));
		metaObj.setSplitType(DataSplitType.parse(DomHelper.readAttr(dom, "SplitType", "")));
		metaObj.setAccessControl(DomHelper.readAttr(dom, "AccessControl", false));
		// The XML name SortType feeds the sort property; None is the fallback here and also the
		// default that save passes.
		metaObj.setSort(SortType.parse(DomHelper.readAttr(dom, "SortType", "None")));//排序类型
		//数据迁移相关属性
		metaObj.setIgnoreSave(DomHelper.readAttr(dom, "IgnoreSave", false));
		// The migration flags IgnoreSave, IgnoreQuery and LocalTimeZone all default to false, both
		// here and in save.
		metaObj.setIgnoreQuery(DomHelper.readAttr(dom, "IgnoreQuery", false));
		metaObj.setLocalTimeZone(DomHelper.readAttr(dom, "LocalTimeZone", false));
		// PeriodGranularity goes through DMPeriodGranularityType.parse with an empty fallback,
		// mirroring the DMPeriodGranularityType.toString call in save.
		metaObj.setPeriodGranularity(DMPeriodGranularityType.parse(
				DomHelper.readAttr(dom, "PeriodGranularity", "")));//账期粒度
		// PeriodImpl is kept as plain text with an empty default.
		metaObj.setPeriodImpl(DomHelper.readAttr(dom, "PeriodImpl", ""));
		//使用自定义标签
		metaObj.setUserTag(DomHelper.readAttr(dom, "UserTag", ""));
		//数据库字段是否支持多语言，默认为false
		metaObj.setSupportI18n(DomHelper.readAttr(dom, "SupportI18n", false));
	}

	@Override
	public void save(Document doc, Element dom, MetaColumn metaObj, int formatVersion) {
		// Attributes are written in the order load reads them, and each is given the same default
		// that load falls back to, so a value read from a missing attribute is written against
		// that same default.
		DomHelper.writeAttr(dom, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(dom, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(dom, "DefaultValue", metaObj.getDefaultValue(), "");
		DomHelper.writeAttr(dom, "DefaultFormulaValue", metaObj.getDefaultFormulaValue(), "");
		DomHelper.writeAttr(dom, "Description", metaObj.getDescription(), "");
		// Persist is compared against true, matching its load default; the other booleans below
		// use false.
		DomHelper.writeAttr(dom, "Persist", metaObj.isPersist(), true);
		DomHelper.writeAttr(dom, "DBColumnName", metaObj.getDBColumnName(), "");
		DomHelper.writeAttr(dom, "DataType", DataType.toString(metaObj.getDataType()), "-1");
		// For any type other than DataType.VARCHAR, the Length written is always 0, whatever
		// getLength holds.
		// That matches the zero default that load applies.
		DomHelper.writeAttr(dom, "Length", metaObj.getDataType() == DataType.VARCHAR ? (metaObj.getLength()) : (0), (metaObj.getDataType() == DataType.VARCHAR ? (255) : (0)));
		// Precision and Scale are written only for DataType.NUMERIC, and setAttribute puts them on
		// the element even when they equal 16 and 2. For other types, load falls back to 0.
		if(metaObj.getDataType() == DataType.NUMERIC) {
			// Example: a NUMERIC column with Precision 18 and Scale 4 gets Precision="18" and
			// Scale="4", and load reads back 18 and 4. A VARCHAR column gets neither attribute, so
			// load gives it 0 for both.
			dom.setAttribute("Precision", Integer.toString(metaObj.getDataType() == DataType.NUMERIC ? (metaObj.getPrecision()) : (0)));
			dom.setAttribute("Scale", Integer.toString( metaObj.getDataType() == DataType.NUMERIC ? (metaObj.getScale()) : (0)));
		}
		DomHelper.writeAttr(dom, "IsPrimary", metaObj.getIsPrimary(), false);
		DomHelper.writeAttr(dom, "Cache", metaObj.getCache(), false);
		DomHelper.writeAttr(dom, "NeedRights", metaObj.isNeedRights(), false);
		DomHelper.writeAttr(dom, "ItemKey", metaObj.getItemKey(), "");
		DomHelper.writeAttr(dom, "Expand", metaObj.isExpand(), false);
		DomHelper.writeAttr(dom, "Hidden", metaObj.isHidden(), false);
		DomHelper.writeAttr(dom, "GroupType", DataGroupGranularity.toString(metaObj.getGroupType()), "");
		DomHelper.writeAttr(dom, "SplitType", DataSplitType.toString(metaObj.getSplitType()), "");
		DomHelper.writeAttr(dom, "AccessControl", metaObj.isAccessControl(), false);
		// getSort is turned back into text with SortType.toString and written under the attribute
		// name SortType, the name that load reads.
		DomHelper.writeAttr(dom, "SortType", SortType.toString(metaObj.getSort()),
				"None");
		//数据迁移相关属性
		DomHelper.writeAttr(dom, "IgnoreSave", metaObj.isIgnoreSave(), false);
		// IgnoreQuery and LocalTimeZone use false as their default, matching load.
		DomHelper.writeAttr(dom, "IgnoreQuery", metaObj.isIgnoreQuery(), false);
		DomHelper.writeAttr(dom, "LocalTimeZone", metaObj.isLocalTimeZone(), false);
		DomHelper.writeAttr(dom, "PeriodGranularity",
				DMPeriodGranularityType.toString(metaObj.getPeriodGranularity()), "");//账期粒度
		DomHelper.writeAttr(dom, "PeriodImpl", metaObj.getPeriodImpl(), "");
		//使用自定义标签
		DomHelper.writeAttr(dom, "UserTag", metaObj.getUserTag(), "");
		/*数据库字段是否支持多语言，默认为false*/
		DomHelper.writeAttr(dom, "SupportI18n", metaObj.isSupportI18n(), false);
	}
}
