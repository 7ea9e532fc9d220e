/*
 * Attribute and tag names for report metadata, grouped by prefix according to the element they
 * belong to: report, table, field, column, row, cell, font, border, display, content, format,
 * waterprint, embed and row group. Several constants in different groups hold the same string, so
 * the element being read decides what an attribute means. For example, COLUMN_TYPE, ROW_TYPE,
 * CELL_TYPE and SECTION_TYPE are all "Type". The class has only static final strings and a public
 * no-argument constructor.
 */
package com.vellelia.yeslibrary.meta.report;

public class MetaReportConstants {
	/**
	 * These report attribute names line up with the page, paper, margin, orientation, group and
	 * default properties of MetaReport. There is no constant here for the key or the caption.
	 */
	public static final String REPORT_VIRTUAL_PAGE = "VirtualPage";
	public static final String REPORT_PAGEID = "PageID";
	public static final String REPORT_PAGE_WIDTH = "PageWidth";
	public static final String REPORT_PAGE_HEIGHT = "PageHeight";
	public static final String REPORT_PAPERID = "PaperID";
	public static final String REPORT_PAPER_WIDTH = "PaperWidth";
	public static final String REPORT_PAPER_HEIGHT = "PaperHeight";
	public static final String REPORT_LEFT_MARGIN = "LeftMargin";
	public static final String REPORT_TOP_MARGIN = "TopMargin";
	public static final String REPORT_RIGHT_MARGIN = "RightMargin";
	public static final String REPORT_BOTTOM_MARGIN = "BottomMargin";
	public static final String REPORT_PAGE_ORIENTATION = "PageOrientation";
	public static final String REPORT_PAPER_ORIENTATION = "PaperOrientation";
	public static final String REPORT_GROUP = "Group";
	public static final String REPORT_DEFAULT = "Default";
	public static final String FORM_KEY = "FormKey";
	public static final String TABLE_DB_TABLE_KEY = "DBTableKey";
	/**
	 * "SourceType" also appears as CELL_COLUMN_EXPAND_SOURCE_TYPE and CONTENT_SOURCE_TYPE, so
	 * these three share a single value.
	 */
	public static final String TABLE_SOURCE_TYPE = "SourceType";
	public static final String TABLE_STATEMENT = "Statement";
	public static final String TABLE_FILTER = "Filter";
	public static final String FIELD_DB_FIELD_KEY = "DBFieldKey";
	/**
	 * "Width" and "Height" are reused by the waterprint and embed groups, and ROW_HEIGHT is also
	 * "Height".
	 */
	public static final String COLUMN_WIDTH = "Width";
	public static final String COLUMN_VISIBLE = "Visible";
	public static final String COLUMN_LOCK = "Lock";
	public static final String COLUMN_TYPE = "Type";
	public static final String COLUMN_EXPAND_KEY = "ExpandKey";
	public static final String ROW_HEIGHT = "Height";
	public static final String ROW_TYPE = "Type";
	public static final String ROW_LINE_BREAK = "LineBreak";
	/**
	 * "TableKey" is also the value of CONTENT_TABLE_KEY.
	 */
	public static final String ROW_TABLE_KEY = "TableKey";
	public static final String ROW_GROUP_KEY = "GroupKey";
	public static final String ROW_GROUP_LEVEL = "GroupLevel";
	public static final String CELL_TYPE = "Type";
	public static final String CELL_PATH = "Path";
	public static final String CELL_PADDING = "Padding";
	/**
	 * "HAlign" and "VAlign" are repeated in the display group, so a cell and a display read the
	 * same attribute names.
	 */
	public static final String CELL_HALIGN = "HAlign";
	public static final String CELL_VALIGN = "VAlign";
	public static final String CELL_OVERFLOW = "Overflow";
	public static final String CELL_MERGED = "IsMerged";
	public static final String CELL_MERGED_HEAD = "IsMergedHead";
	public static final String CELL_MERGED_ROW_SPAN = "MergedRowSpan";
	public static final String CELL_MERGED_COLUMN_SPAN = "MergedColumnSpan";
	public static final String CELL_FILL_EMPTY_CONTENT = "FillEmptyContent";
	public static final String CELL_GROUP_TYPE = "GroupType";
	public static final String CELL_MERGE_TOP_GROUP = "MergeTopGroup";
	public static final String CELL_MERGE_BOTTOM_GROUP = "MergeBottomGroup";
	public static final String CELL_MERGE_DETAIL = "MergeDetail";
	public static final String CELL_ROW_EXPAND = "RowExpand";
	public static final String CELL_COLUMN_EXPAND = "ColumnExpand";
	/**
	 * These three names match the properties of MetaReportColumnExpand, and "SourceType" is shared
	 * with the table and content groups.
	 */
	public static final String CELL_COLUMN_EXPAND_TYPE = "ExpandType";
	public static final String CELL_COLUMN_EXPAND_SOURCE_TYPE = "SourceType";
	public static final String CELL_COLUMN_EXPAND_COLUMN_KEY = "ColumnKey";
	public static final String CELL_BORDERSTYLE = "BorderStyle";
	public static final String CELL_BORDERCOLOR = "BorderColor";
	public static final String CELL_IMAGE_SOURCE_TYPE = "ImageSourceType";
	public static final String CELL_IS_PRIMARY = "IsPrimary";
	public static final String SECTION_TYPE = "Type";
	public static final String FONT_NAME = "Name";
	public static final String FONT_SIZE = "Size";
	public static final String FONT_BOLD = "Bold";
	public static final String FONT_ITALIC = "Italic";
	/**
	 * These eight names correspond one-to-one with the side styles and colors held by
	 * MetaReportBorder.
	 */
	public static final String BORDER_LEFTSTYLE = "LeftStyle";
	public static final String BORDER_LEFTCOLOR = "LeftColor";
	public static final String BORDER_TOPSTYLE = "TopStyle";
	public static final String BORDER_TOPCOLOR = "TopColor";
	public static final String BORDER_RIGHTSTYLE = "RightStyle";
	public static final String BORDER_RIGHTCOLOR = "RightColor";
	public static final String BORDER_BOTTOMSTYLE = "BottomStyle";
	public static final String BORDER_BOTTOMCOLOR = "BottomColor";
	public static final String DISPLAY_SHOWTYPE = "ShowType";
	public static final String DISPLAY_HALIGN = "HAlign";
	public static final String DISPLAY_VALIGN = "VAlign";
	public static final String CONTENT_SOURCE_TYPE = "SourceType";
	public static final String CONTENT_FIELD_KEY = "FieldKey";
	public static final String CONTENT_FORMULA = "Formula";
	public static final String CONTENT_IMPL = "Impl";
	public static final String CONTENT_PAGENO = "PageNo";
	public static final String CONTENT_TABLE_KEY = "TableKey";
	public static final String FORMAT_DATATYPE = "DataType";
	public static final String FORMAT_FORMATSTRING = "FormatString";
	/**
	 * "ItemKey" is also the value of ROWGROUP_ITEMKEY.
	 */
	public static final String FORMAT_ITEMKEY = "ItemKey";
	public static final String FORMAT_FIELDKEYS = "FieldKeys";
	public static final String FORMAT_TRANSFORMER = "Transformer";
	public static final String WATERPRINT_SOURCE = "Source";
	public static final String WATERPRINT_REPEAT = "Repeat";
	public static final String WATERPRINT_WIDTH = "Width";
	public static final String WATERPRINT_HEIGHT = "Height";
	public static final String EMBED_X = "X";
	public static final String EMBED_Y = "Y";
	public static final String EMBED_WIDTH = "Width";
	public static final String EMBED_HEIGHT = "Height";
	public static final String ROWGROUP_ITEMKEY = "ItemKey";
	public static final String ROWGROUP_TAG = "Tag";

	/**
	 * The constructor is public and empty, so instances can be created even though every member is
	 * static.
	 */
	public MetaReportConstants() {
	}
}
