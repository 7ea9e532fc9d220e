/*
 * Maps a MetaReportGridCell to and from the attributes of one DOM element. load reads each
 * attribute with a fallback value and hands it to the matching setter; save reads the getters and
 * writes the same attribute names with the same fallbacks, so the two methods must change
 * together. Enum-valued attributes (Type, SourceType, GroupType, ImageSourceType) go through the
 * enum's parse on load and its static toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridCell;
import com.vellelia.yeslibrary.meta.report.ReportCellContentType;
import com.vellelia.yeslibrary.meta.report.ReportCellGroupType;
import com.vellelia.yeslibrary.meta.report.ReportContentSourceType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridCellAction  extends BaseDomAction<MetaReportGridCell> {

	@Override
	public void load(Document _document, Element _element, MetaReportGridCell metaObj, int _version) {
		metaObj.setKey(DomHelper.readAttr(_element, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(_element, "Caption", ""));
		// The XML attribute is named Type but fills the content type; its fallback is "Text", the
		// same value save passes for this attribute.
		metaObj.setContentType(ReportCellContentType.parse(DomHelper.readAttr(_element, "Type", "Text")));
		// Unlike Type, SourceType's fallback is an empty string, and that empty string is what
		// parse receives whenever the fallback applies.
		metaObj.setSourceType(ReportContentSourceType.parse(DomHelper.readAttr(_element, "SourceType", "")));
		metaObj.setTableKey(DomHelper.readAttr(_element, "TableKey", ""));
		metaObj.setFieldKey(DomHelper.readAttr(_element, "FieldKey", ""));
		metaObj.setFormula(DomHelper.readAttr(_element, "Formula", ""));
		metaObj.setImpl(DomHelper.readAttr(_element, "Impl", ""));
		metaObj.setPageNo(DomHelper.readAttr(_element, "PageNo", ""));
		metaObj.setGroupType(ReportCellGroupType.parse(DomHelper.readAttr(_element, "GroupType", "None")));
		// The merge flags, spans and Overflow are read as boolean or int by the readAttr overload
		// that Java picks from the fallback's type; the spans and Overflow fall back to 0.
		metaObj.setMerged(DomHelper.readAttr(_element, "IsMerged", false));
		metaObj.setMergedHead(DomHelper.readAttr(_element, "IsMergedHead", false));
		metaObj.setMergedRowSpan(DomHelper.readAttr(_element, "MergedRowSpan", 0));
		metaObj.setMergedColumnSpan(DomHelper.readAttr(_element, "MergedColumnSpan", 0));
		metaObj.setPadding(DomHelper.readAttr(_element, "Padding", ""));
		metaObj.setOverflow(DomHelper.readAttr(_element, "Overflow", 0));
		metaObj.setMergeDetail(DomHelper.readAttr(_element, "MergeDetail", false));
		metaObj.setMergeTopGroup(DomHelper.readAttr(_element, "MergeTopGroup", false));
		metaObj.setMergeBottomGroup(DomHelper.readAttr(_element, "MergeBottomGroup", false));
		metaObj.setPrimary(DomHelper.readAttr(_element, "IsPrimary", false));
		// These attribute names drop the Is prefix (ColumnExpand, RowExpand), while IsMerged,
		// IsMergedHead and IsPrimary keep it; the names in save must match these exactly.
		metaObj.setIsColumnExpand(DomHelper.readAttr(_element, "ColumnExpand", false));
		metaObj.setIsRowExpand(DomHelper.readAttr(_element, "RowExpand", false));
		metaObj.setFillEmptyContent(DomHelper.readAttr(_element, "FillEmptyContent", false));
		// ImageSourceType comes from the common def package rather than the report package, and
		// falls back to "Data".
		metaObj.setImageSourceType(ImageSourceType.parse(DomHelper.readAttr(_element, "ImageSourceType", "Data")));
		metaObj.setPath(DomHelper.readAttr(_element, "Path", ""));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportGridCell metaObj, int _version) {
		DomHelper.writeAttr(_element, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(_element, "Caption", metaObj.getCaption(), "");
		// Each enum value is turned back into text with its type's static toString, so that parse
		// in load can read it again.
		DomHelper.writeAttr(_element, "Type", ReportCellContentType.toString(metaObj.getContentType()), "Text");
		DomHelper.writeAttr(_element, "SourceType", ReportContentSourceType.toString(metaObj.getSourceType()), "");
		DomHelper.writeAttr(_element, "TableKey", metaObj.getTableKey(), "");
		DomHelper.writeAttr(_element, "FieldKey", metaObj.getFieldKey(), "");
		DomHelper.writeAttr(_element, "Formula", metaObj.getFormula(), "");
		DomHelper.writeAttr(_element, "Impl", metaObj.getImpl(), "");
		DomHelper.writeAttr(_element, "PageNo", metaObj.getPageNo(), "");
		DomHelper.writeAttr(_element, "GroupType", ReportCellGroupType.toString(metaObj.getGroupType()), "None");
		DomHelper.writeAttr(_element, "IsMerged", metaObj.isMerged(), false);
		DomHelper.writeAttr(_element, "IsMergedHead", metaObj.isMergedHead(), false);
		DomHelper.writeAttr(_element, "MergedRowSpan", metaObj.getMergedRowSpan(), 0);
		DomHelper.writeAttr(_element, "MergedColumnSpan", metaObj.getMergedColumnSpan(), 0);
		DomHelper.writeAttr(_element, "Padding", metaObj.getPadding(), "");
		DomHelper.writeAttr(_element, "Overflow", metaObj.getOverflow(), 0);
		DomHelper.writeAttr(_element, "MergeDetail", metaObj.isMergeDetail(), false);
		DomHelper.writeAttr(_element, "MergeTopGroup", metaObj.isMergeTopGroup(), false);
		DomHelper.writeAttr(_element, "MergeBottomGroup", metaObj.isMergeBottomGroup(), false);
		DomHelper.writeAttr(_element, "IsPrimary", metaObj.isPrimary(), false);
		DomHelper.writeAttr(_element, "ColumnExpand", metaObj.isColumnExpand(), false);
		DomHelper.writeAttr(_element, "RowExpand", metaObj.isRowExpand(), false);
		DomHelper.writeAttr(_element, "FillEmptyContent", metaObj.isFillEmptyContent(), false);
		DomHelper.writeAttr(_element, "ImageSourceType", ImageSourceType.toString(metaObj.getImageSourceType()), "Data");
		DomHelper.writeAttr(_element, "Path", metaObj.getPath(), "");
	}

}
