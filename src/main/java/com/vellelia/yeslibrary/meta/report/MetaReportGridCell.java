/*
 * Describes one cell of a report grid: what it shows (caption, content and source type, table and
 * field keys, formula, image source), how it merges with neighbouring cells, whether it expands,
 * and how it is displayed. Four optional sub-objects (row expand, row group, column expand and
 * display) are created by createChildMetaObject from their tags or set directly, and
 * getChildMetaObjects reports them. The isRowExpand and isColumnExpand flags are kept apart from
 * the expand objects, so setting one never changes the other. clone copies every field and
 * replaces each non-null sub-object with its clone.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGridCell extends AbstractMetaObject {
	public static final String TAG_NAME = "Cell";
	private String key = "";
	private String caption = "";
	private int contentType = 0;
	/**
	 * Defaults to -1, while the other int codes here default to 0, except imageSourceType, which
	 * starts at 1.
	 */
	private int sourceType = -1;
	private String tableKey = "";
	private String fieldKey = "";
	private String formula = "";
	private String impl = "";
	private String pageNo = "";
	private int groupType = 0;
	/**
	 * The merge flags are independent of each other, and the spans default to 0. The setters store
	 * any value as given, including zero or negative spans.
	 */
	private boolean isMerged = false;
	private boolean isMergedHead = false;
	private int mergedRowSpan = 0;
	private int mergedColumnSpan = 0;
	private String padding = "";
	private int overflow = 0;
	/**
	 * Three separate merge options, all false by default, each copied by clone.
	 */
	private boolean mergeDetail = false;
	private boolean mergeTopGroup = false;
	private boolean mergeBottomGroup = false;
	/**
	 * These flags only record that the cell expands. The matching MetaReportRowExpand and
	 * MetaReportColumnExpand objects are held separately and may be null even when a flag is true.
	 */
	private boolean isRowExpand = false;
	private boolean isColumnExpand = false;
	private MetaReportRowExpand rowExpand = null;
	private MetaReportRowGroup rowGroup = null;
	private MetaReportColumnExpand columnExpand = null;
	private MetaReportDisplay display = null;
	private boolean isPrimary = false;
	private boolean fillEmptyContent = false;

	private int imageSourceType = 1;
	private String path = "";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Each recognised tag creates a fresh sub-object that replaces any earlier one of its
		// kind, and an unrecognised tag returns null. The Display tag is matched through
		// MetaReportDisplay.TAG_NAME, so changing that constant changes which tag is accepted
		// here.
		AbstractMetaObject metaObject = null;

		if ("RowExpand".equals(tagName)) {
			metaObject = this.rowExpand = new MetaReportRowExpand();
		} else if ("RowGroup".equals(tagName)) {
			metaObject = this.rowGroup = new MetaReportRowGroup();
		} else if ("ColumnExpand".equals(tagName)) {
			metaObject = this.columnExpand = new MetaReportColumnExpand();
		} else if (MetaReportDisplay.TAG_NAME.equals(tagName)) {
			metaObject = this.display = new MetaReportDisplay();
		}

		return metaObject;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public int getContentType() {
		return this.contentType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getTableKey() {
		return this.tableKey;
	}

	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}

	public String getFieldKey() {
		return this.fieldKey;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getFormula() {
		return this.formula;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return this.impl;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageNo() {
		return this.pageNo;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getGroupType() {
		return this.groupType;
	}

	public void setMerged(boolean isMerged) {
		this.isMerged = isMerged;
	}

	public boolean isMerged() {
		return this.isMerged;
	}

	public void setMergedHead(boolean isMergedHead) {
		this.isMergedHead = isMergedHead;
	}

	public boolean isMergedHead() {
		return this.isMergedHead;
	}

	public void setMergedRowSpan(int mergedRowSpan) {
		this.mergedRowSpan = mergedRowSpan;
	}

	public int getMergedRowSpan() {
		return this.mergedRowSpan;
	}

	public void setMergedColumnSpan(int mergedColumnSpan) {
		this.mergedColumnSpan = mergedColumnSpan;
	}

	public int getMergedColumnSpan() {
		return this.mergedColumnSpan;
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public void setOverflow(int overflow) {
		this.overflow = overflow;
	}

	public int getOverflow() {
		return this.overflow;
	}

	public void setMergeDetail(boolean mergeDetail) {
		this.mergeDetail = mergeDetail;
	}

	public boolean isMergeDetail() {
		return this.mergeDetail;
	}

	public void setMergeTopGroup(boolean mergeTopGroup) {
		this.mergeTopGroup = mergeTopGroup;
	}

	public boolean isMergeTopGroup() {
		return this.mergeTopGroup;
	}

	public void setMergeBottomGroup(boolean mergeBottomGroup) {
		this.mergeBottomGroup = mergeBottomGroup;
	}

	public boolean isMergeBottomGroup() {
		return this.mergeBottomGroup;
	}

	public void setRowExpand(MetaReportRowExpand rowExpand) {
		this.rowExpand = rowExpand;
	}

	public MetaReportRowExpand getRowExpand() {
		return this.rowExpand;
	}

	public void setRowGroup(MetaReportRowGroup rowGroup) {
		this.rowGroup = rowGroup;
	}

	public MetaReportRowGroup getRowGroup() {
		return this.rowGroup;
	}

	public void setColumnExpand(MetaReportColumnExpand columnExpand) {
		this.columnExpand = columnExpand;
	}

	public MetaReportColumnExpand getColumnExpand() {
		return this.columnExpand;
	}

	/**
	 * Sets only the flag; setRowExpand is the method that stores the MetaReportRowExpand object,
	 * and setIsColumnExpand pairs with setColumnExpand the same way.
	 */
	public void setIsRowExpand(boolean isRowExpand) {
		this.isRowExpand = isRowExpand;
	}

	public boolean isRowExpand() {
		return this.isRowExpand;
	}

	public void setIsColumnExpand(boolean isColumnExpand) {
		this.isColumnExpand = isColumnExpand;
	}

	public boolean isColumnExpand() {
		return this.isColumnExpand;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public boolean isPrimary() {
		return this.isPrimary;
	}

	public void setFillEmptyContent(boolean fillEmptyContent) {
		this.fillEmptyContent = fillEmptyContent;
	}

	public boolean isFillEmptyContent() {
		return this.fillEmptyContent;
	}

	public void setDisplay(MetaReportDisplay display) {
		this.display = display;
	}

	public MetaReportDisplay getDisplay() {
		return this.display;
	}

	/**
	 * Creates a default display on the first call and returns that same object afterwards, so
	 * callers can set fonts or colours without a null check.
	 */
	public MetaReportDisplay ensureDisplay() {
		if (this.display == null) {
			this.display = new MetaReportDisplay();
		}
		return this.display;
	}

	public void setImageSourceType(int imageSourceType) {
		this.imageSourceType = imageSourceType;
	}

	public int getImageSourceType() {
		return this.imageSourceType;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return this.path;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		// Reports the sub-objects in the order row expand, column expand, row group, display,
		// which differs from the order createChildMetaObject checks tags; any of them may be null.
		this.addAll2(objs, this.rowExpand, this.columnExpand, this.rowGroup, this.display);
	}

	@Override
	public AbstractMetaObject clone() {
		// Uses the constructor directly rather than newInstance, so a subclass would get a plain
		// MetaReportGridCell unless it overrides this method. The expand and group clones are
		// assigned without a cast, which compiles only because their clone methods return those
		// types. The display's clone returns AbstractMetaObject, so it needs the cast.
		MetaReportGridCell gridCell = new MetaReportGridCell();
		gridCell.setKey(this.key);
		gridCell.setCaption(this.caption);
		gridCell.setContentType(this.contentType);
		gridCell.setSourceType(this.sourceType);
		gridCell.setTableKey(this.tableKey);
		gridCell.setFieldKey(this.fieldKey);
		gridCell.setFormula(this.formula);
		gridCell.setImpl(this.impl);
		gridCell.setPageNo(this.pageNo);
		gridCell.setGroupType(this.groupType);
		gridCell.setMerged(this.isMerged);
		gridCell.setMergedHead(this.isMergedHead);
		gridCell.setMergedRowSpan(this.mergedRowSpan);
		gridCell.setMergedColumnSpan(this.mergedColumnSpan);
		gridCell.setPadding(this.padding);
		gridCell.setOverflow(this.overflow);
		gridCell.setMergeDetail(this.mergeDetail);
		gridCell.setMergeTopGroup(this.mergeTopGroup);
		gridCell.setMergeBottomGroup(this.mergeBottomGroup);
		gridCell.setIsRowExpand(this.isRowExpand);
		gridCell.setIsColumnExpand(this.isColumnExpand);
		gridCell.setRowExpand(this.rowExpand == null ? null : this.rowExpand.clone());
		gridCell.setRowGroup(this.rowGroup == null ? null : this.rowGroup.clone());
		gridCell.setColumnExpand(this.columnExpand == null ? null : this.columnExpand.clone());
		gridCell.setDisplay(this.display == null ? null : (MetaReportDisplay) this.display.clone());
		gridCell.setPrimary(this.isPrimary);
		gridCell.setFillEmptyContent(this.fillEmptyContent);
		gridCell.setImageSourceType(this.imageSourceType);
		gridCell.setPath(this.path);
		return gridCell;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridCell();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
