/*
 * Describes one cell of a grid form as a metadata object: its key, display type, merge span,
 * grouping and sorting settings, plus optional child objects (row expand, row group, double-click
 * script, cell format, custom data) and an optional root component. When a definition is read,
 * createChildMetaObject builds the child for each tag and hands unknown tags to the root
 * component. getChildMetaObjects and doPostProcess walk the same children. Expansion and
 * merge-calculation state lives in two holder objects that the first matching setter creates, and
 * the getters return fixed defaults until then. clone builds a separate copy through newInstance
 * and the setters.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.GroupType;
import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.common.struct.MultiKey;
import com.vellelia.yeslibrary.common.struct.MultiKeyNode;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaCustomData;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.LinkedList;
import java.util.Map;

public class MetaGridCell extends KeyPairMetaObject {
	public static final String	TAG_NAME				= "GridCell";

	private String				key						= "";

	/**
	 * Starts as a label; setSelect(true) switches it to a check box.
	 */
	private int					cellType				= ControlType.LABEL;
	private boolean				isMerged				= false;
	private boolean				isMergedHead			= false;
	/**
	 * Both spans start at 1, a single cell that covers only itself.
	 */
	private int					mergedRowSpan			= 1;
	private int					mergedColumnSpan		= 1;
	private int					cellGroupType			= GroupType.None;
	private boolean				isSelect				= false;
	private MetaRowExpand		rowExpand				= null;
	private MetaRowGroup		rowGroup				= null;
	private MetaCustomData		customData				= null;
	private MetaGridCellFormat	cellFormat				= null;
	private MetaBaseScript		dblClick				= null;
	private int					cellSortType			= SortType.Asc;
	private String				cellGroupItemKey		= "";

	/**
	 * Only the merge setters create this; while it is null every merge getter answers false.
	 */
	private MetaGridCellCalcMergeInfo	calcMergeInfo 	= null;

	// ----- 用在宽表计算中的交叉值，不会被写到xml文件中去
	private StringHashMap<MultiKeyNode> crossValueMap	= null;
	/**
	 * A single cross value for this cell, kept apart from the keyed nodes in crossValueMap; clone
	 * copies it through its own clone.
	 */
	private MultiKey					crossValue		= null;
	/**
	 * Only the extend setters create this; while it is null the getters fall back to "", null,
	 * false and -1, the same values a fresh holder starts with, so creating it changes no reading.
	 */
	private MetaGridCellExtendInfo		extendInfo		= null;
	private boolean						needConvertData	= false;
	private boolean 					hasDataBinding	= false;
	/**
	 * The component this cell passes work to: its data binding, child tags the cell does not know,
	 * and part of post-processing. It may stay null.
	 */
	private MetaComponent				root 			= null;
	
	public MetaGridCell() {
		super();
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * Returns null when no root component is set, so callers must handle a cell without a binding.
	 */
	public MetaDataBinding getDataBinding() {
		return this.root == null ? null : this.root.getDataBinding();
	}
	
	/**
	 * Reads the level sum through getDataBinding; with no root or no binding the result is the
	 * empty string, not null.
	 */
	public String getLevelSum() {
		MetaDataBinding db = this.getDataBinding();
		return db == null ? "" : db.getLevelSum();
	}

	public MetaRowExpand getRowExpand() {
		return this.rowExpand;
	}

	public void setRowExpand(MetaRowExpand rowExpand) {
		this.rowExpand = rowExpand;
	}

	/**
	 * Creates the row expand on the first call and returns that same instance afterwards, whereas
	 * getRowExpand may return null.
	 */
	public MetaRowExpand ensureRowExpand() {
		if (this.rowExpand == null) {
			this.rowExpand = new MetaRowExpand();
		}
		return this.rowExpand;
	}

	public MetaRowGroup getRowGroup() {
		return this.rowGroup;
	}

	public void setRowGroup(MetaRowGroup rowGroup) {
		this.rowGroup = rowGroup;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> defaultChilds) {
		if (this.rowExpand != null) {
			defaultChilds.add(this.rowExpand);
		}
		if (this.rowGroup != null) {
			defaultChilds.add(this.rowGroup);
		}
		if (this.dblClick != null) {
			defaultChilds.add(this.dblClick);
		}
		if (this.cellFormat != null) {
			defaultChilds.add(this.cellFormat);
		}
		if (this.customData != null) {
			defaultChilds.add(this.customData);
		}
		if (this.root != null) {
			this.root.getChildMetaObjects(defaultChilds);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if ("RowExpand".equals(tagName)) {
			this.rowExpand = new MetaRowExpand();
			return this.rowExpand;
		}
		else if ("RowGroup".equals(tagName)) {
			this.rowGroup = new MetaRowGroup();
			return this.rowGroup;
		}
		else if ("DblClick".equals(tagName)) {
			this.dblClick = new MetaBaseScript("DblClick");
			return this.dblClick;
		}
		else if ("CustomData".equals(tagName)) {
			this.customData = new MetaCustomData();
			return this.customData;
		}
		else if (MetaGridCellFormat.TAG_NAME.equals(tagName)) {
			this.cellFormat = new MetaGridCellFormat();
			return this.cellFormat;
		}
		return this.root != null ? root.createChildMetaObject(env, doc, node, tagName, flag, runType) : null;
	}

	public MetaBaseScript getDblClick() {
		return this.dblClick;
	}

	public void setDblClick(MetaBaseScript dblClick) {
		this.dblClick = dblClick;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public int getCellType() {
		return this.cellType;
	}

	public void setIsMerged(boolean isMerged) {
		this.isMerged = isMerged;
	}

	public boolean isMerged() {
		return this.isMerged;
	}

	public void setIsMergedHead(boolean isMergedHead) {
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

	public void setCellGroupType(int cellGroupType) {
		this.cellGroupType = cellGroupType;
	}

	public int getCellGroupType() {
		return this.cellGroupType;
	}

	/**
	 * Private lazy allocator that every extend-info setter goes through.
	 */
	private MetaGridCellExtendInfo ensureExtendInfo() {
		if (this.extendInfo == null) {
			this.extendInfo = new MetaGridCellExtendInfo();
		}
		return this.extendInfo;
	}

	public MetaGridCellFormat ensureCellFormat() {
		if (this.cellFormat == null) {
			this.cellFormat = new MetaGridCellFormat();
		}
		return this.cellFormat;
	}

	public void setTableKey(String tableKey) {
		this.ensureExtendInfo().setRowTableKey(tableKey);
	}

	public String getTableKey() {
		// Returns "" when no extend info exists, which matches the holder's own starting value.
		return this.extendInfo == null ? "" : this.extendInfo.getRowTableKey();
	}

	public void setDetailRefCell(MetaGridCell cell) {
		this.ensureExtendInfo().setDetailRefCell(cell);
	}

	public MetaGridCell getDetailRefCell() {
		return this.extendInfo == null ? null : this.extendInfo.getDetailRefCell();
	}

	/**
	 * Passing false only clears the flag; the cell type stays as it was, check box included.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
		if (isSelect) {
			// a selection cell is shown as a check box
			this.cellType = ControlType.CHECKBOX;
		}
	}

	public boolean isSelect() {
		return this.isSelect;
	}

	@Override
	public MetaGridCell clone() {
		// Each value is copied through a setter onto a fresh object from newInstance, so a
		// subclass that overrides newInstance gets its own type back.
		MetaGridCell cell = this.newInstance();
		cell.setKey(this.key);
		cell.setCellType(this.cellType);
		cell.setIsMerged(this.isMerged);
		cell.setIsMergedHead(this.isMergedHead);
		cell.setMergedRowSpan(this.mergedRowSpan);
		cell.setMergedColumnSpan(this.mergedColumnSpan);
		cell.setCellGroupType(this.cellGroupType);
		// This runs after setCellType, so a selected source always yields a check-box cell, even
		// if the source's cell type was changed after it was selected.
		cell.setSelect(this.isSelect);
		cell.setDblClick(this.dblClick == null ? null : this.dblClick.clone());
		cell.setRowExpand(this.rowExpand == null ? null : this.rowExpand.clone());
		cell.setRowGroup(this.rowGroup == null ? null : this.rowGroup.clone());
		// The cross value is copied only when it is present; otherwise the copy keeps its default
		// of null.
		if (this.crossValue != null) {
			cell.setCrossValue(this.crossValue.clone());
		}

		// The extend fields are copied only when the source has a holder. Copying them through the
		// setters creates a holder in the copy, and a source without a holder leaves the copy
		// without one too.
		if (this.extendInfo != null) {
			cell.setTableKey(this.getTableKey());
			cell.setColumnExpand(this.isColumnExpand());
			cell.setExpandLevel(this.getExpandLevel());
			cell.setExpandLeaf(this.isExpandLeaf());
			cell.setColumnArea(this.getColumnArea());
		}

		cell.setNeedConvertData(this.needConvertData);
		cell.setHasDataBinding(this.hasDataBinding);
		// Entries are added again one by one, so the copy gets its own map but shares the
		// MultiKeyNode values with the source.
		if (this.crossValueMap != null) {
			for (Map.Entry<String, MultiKeyNode> entry : this.crossValueMap.entrySet()) {
				cell.addCrossValue(entry.getKey(), entry.getValue());
			}
		}
		cell.setCustomData(this.customData == null ? null : this.customData.clone());
		cell.setCellFormat(this.cellFormat == null ? null : (MetaGridCellFormat) this.cellFormat.clone());
		cell.setCellSortType(this.cellSortType);
		cell.setCellGroupItemKey(this.cellGroupItemKey);
		// The root component is cloned, so the copy's binding and the children it delegates are
		// separate objects.
		cell.setRoot(this.root == null ? null : this.root.clone());
		return cell;
	}

	@Override
	public MetaGridCell newInstance() {
		return new MetaGridCell();
	}

	public void setCrossValue(MultiKey crossValue) {
		this.crossValue = crossValue;
	}

	public MultiKey getCrossValue() {
		return this.crossValue;
	}

	public void setColumnExpand(boolean columnExpand) {
		this.ensureExtendInfo().setColumnExpanded(columnExpand);
	}

	public boolean isColumnExpand() {
		return this.extendInfo == null ? false : this.extendInfo.isColumnExpanded();
	}

	public void setExpandLevel(int expandLevel) {
		this.ensureExtendInfo().setExpandLevel(expandLevel);
	}

	public int getExpandLevel() {
		// Returns -1 when no extend info exists, the same as the holder's starting level.
		return this.extendInfo == null ? -1 : this.extendInfo.getExpandLevel();
	}

	public void setExpandLeaf(boolean expandLeaf) {
		this.ensureExtendInfo().setExpandLeaf(expandLeaf);
	}

	public boolean isExpandLeaf() {
		return this.extendInfo == null ? false : this.extendInfo.isExpandLeaf();
	}

	public void setColumnArea(int columnArea) {
		this.ensureExtendInfo().setColumnArea(columnArea);
	}

	public int getColumnArea() {
		return this.extendInfo == null ? -1 : this.extendInfo.getColumnArea();
	}

	private MetaGridCellCalcMergeInfo ensureCalcMergeInfo() {
		if (this.calcMergeInfo == null) {
			this.calcMergeInfo = new MetaGridCellCalcMergeInfo();
		}
		return this.calcMergeInfo;
	}

	/**
	 * Before any merge setter runs, each merge getter reports false. The first setter creates a
	 * holder whose six flags start true, so after setMergeColumnExpand(false) the other five
	 * getters report true.
	 */
	public void setMergeColumnExpand(boolean mergeColumnExpand) {
		this.ensureCalcMergeInfo().setMergeColumnExpand(mergeColumnExpand);
	}

	public boolean isMergeColumnExpand() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeColumnExpand();
	}

	public void setMergeLeftGroupColumn(boolean mergeLeftGroupColumn) {
		this.ensureCalcMergeInfo().setMergeLeftGroupColumn(mergeLeftGroupColumn);
	}

	public boolean isMergeLeftGroupColumn() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeLeftGroupColumn();
	}

	public void setMergeRightGroupColumn(boolean mergeRightGroupColumn) {
		this.ensureCalcMergeInfo().setMergeRightGroupColumn(mergeRightGroupColumn);
	}

	public boolean isMergeRightGroupColumn() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeRightGroupColumn();
	}

	public void setMergeRowGroup(boolean mergeRowGroup) {
		this.ensureCalcMergeInfo().setMergeRowGroup(mergeRowGroup);
	}

	public boolean isMergeRowGroup() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeRowGroup();
	}

	public void setMergeTopGroupRow(boolean mergeTopGroupRow) {
		this.ensureCalcMergeInfo().setMergeTopGroupRow(mergeTopGroupRow);
	}

	public boolean isMergeTopGroupRow() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeTopGroupRow();
	}

	public void setMergeBottomGroupRow(boolean mergeBottomGroupRow) {
		this.ensureCalcMergeInfo().setMergeBottomGroupRow(mergeBottomGroupRow);
	}

	public boolean isMergeBottomGroupRow() {
		return this.calcMergeInfo == null ? false : this.calcMergeInfo.isMergeBottomGroupRow();
	}

	public void setNeedConvertData(boolean needConvertData) {
		this.needConvertData = needConvertData;
	}

	public boolean needConvertData() {
		return this.needConvertData;
	}

	public void setHasDataBinding(boolean hasDataBinding) {
		this.hasDataBinding = hasDataBinding;
	}

	public boolean hasDataBinding() {
		return this.hasDataBinding;
	}

	/**
	 * Creates the map on first use; nodes are stored as given, without copying.
	 */
	public void addCrossValue(String expressToleftNum, MultiKeyNode node) {
		if (this.crossValueMap == null) {
			this.crossValueMap = new StringHashMap<>();
		}
		this.crossValueMap.put(expressToleftNum, node);
	}

	/**
	 * Returns null both when no map exists and when the key has no entry.
	 */
	public MultiKeyNode getCrossValue(String expressToleftNum) {
		return this.crossValueMap == null ? null : this.crossValueMap.get(expressToleftNum);
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.rowExpand != null) {
			this.rowExpand.doPostProcess(flag, callback);
		}
		if (this.rowGroup != null) {
			this.rowGroup.doPostProcess(flag, callback);
		}
		if (this.customData != null) {
			this.customData.doPostProcess(flag, callback);
		}
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	public void setCustomData(MetaCustomData customData) {
		this.customData = customData;
	}

	public MetaCustomData getCustomData() {
		return this.customData;
	}

	public void setCellFormat(MetaGridCellFormat cellFormat) {
		this.cellFormat = cellFormat;
	}

	public MetaGridCellFormat getCellFormat() {
		return this.cellFormat;
	}

	public void setCellSortType(int cellSortType) {
		this.cellSortType = cellSortType;
	}

	public int getCellSortType() {
		return this.cellSortType;
	}

	public void setCellGroupItemKey(String cellGroupItemKey) {
		this.cellGroupItemKey = cellGroupItemKey;
	}

	public String getCellGroupItemKey() {
		return this.cellGroupItemKey;
	}


	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Always returns null.
	 */
	public AbstractMetaObject getProperties() {
		return null;
	}
	
	public MetaComponent getRoot() {
		return this.root;
	}
	
	public void setRoot(MetaComponent com) {
		this.root = com;
	}
}
