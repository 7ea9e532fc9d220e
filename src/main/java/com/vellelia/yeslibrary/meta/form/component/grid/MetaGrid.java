/*
 * Holds the parsed definition of a grid: its column tree, its rows, row event scripts, a filter
 * and editing flags, and derives the layout structures from them. Child tags become objects
 * through createChildMetaObject. doPostProcess then runs extractMetaInfo (row positions and cell
 * binding flags), then process (row grouping, then leaf columns), then per-cell post-processing,
 * which needs the leaf columns already built. initGroupRow nests the detail row inside one
 * MetaGridRowGroup per grouping cell that has a matching group row, and places fix and total rows
 * around it. initLeafColumnList flattens the column tree and pairs each leaf with the detail cell
 * at the same index.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.GroupType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.SelectionMode;
import com.vellelia.yeslibrary.common.def.TreeType;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Most derived fields below keep their defaults until doPostProcess has run.
 */
public class MetaGrid extends MetaComponent {

	public static final String TAG_NAME = "Grid";

	/**
	 * Top-level columns; a column with its own nested collection is a header only, and just the
	 * columns without one become leaves.
	 */
	private MetaGridColumnCollection columnCollection = null;
	private MetaGridRowCollection rowCollection = null;
	private boolean hideGroup4Editing = false;
	private boolean newEmptyRow = true;

	private boolean canInsert = true;
	private boolean canDelete = true;
	private boolean canShift = true;

	private int selectMode = SelectionMode.RANGE;

	private int pageLoadType = PageLoadType.NONE;
	/**
	 * Page size used with pageLoadType; this class only stores and copies it.
	 */
	private int pageRowCount = 50;

	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;
	private MetaBaseScript focusRowChanged = null;
	private MetaBaseScript rowInsert = null;
	private MetaBaseScript rowDelete = null;
	private boolean showRowHead = true;
	private MetaGridFilter filter = null;

	/**
	 * Leaf columns in depth-first, left-to-right order; leaf i lines up with cell i of each row,
	 * and doCellPostProcess and initLeafColumnList both rely on that pairing.
	 */
	private ArrayList<MetaGridColumn> leafColumnList = new ArrayList<MetaGridColumn>();
	/**
	 * Row key to its zero-based position in rowCollection, filled by extractMetaInfo; a duplicate
	 * key keeps the later position.
	 */
	private HashMap<String, Integer> rowRecycleMap = new HashMap<String, Integer>();
	/**
	 * Leaf column key to leaf index; keys are the detail cell keys when a detail row exists.
	 */
	private HashMap<String, Integer> leafIndexMap = new HashMap<String, Integer>();

	/**
	 * Every RowGroup or RowTreeGroup cell of the detail row, left to right, whether or not a group
	 * row exists for it.
	 */
	private ArrayList<MetaGridCell> groupCells = new ArrayList<MetaGridCell>();
	/**
	 * Only the grouping cells that became a MetaGridRowGroup, outermost first, collected by
	 * extractGroupCells.
	 */
	private ArrayList<MetaGridCell> needGroupCells = new ArrayList<MetaGridCell>();

	private MetaGridColumnLayer rootColumnLayer = null;
	/**
	 * Rebuilt from scratch on each initGroupRow call.
	 */
	private MetaGridRowLayer rootRowLayer = null;
	private MetaGridRow detailRow = null;

	private boolean hasColumnExpand = false;
	/**
	 * Leaf indexes found by initLeafColumnList; -1 means the detail row has no such cell.
	 */
	private int treeIndex = -1;
	private int rowExpandIndex = -1;
	private int selectIndex = -1;

	private boolean hasRowGroup = false;
	private boolean hasTotalRow = false;
	private boolean totalAfterDetail = false;
	private boolean hasDetailRow = false;
	private boolean hasFixRow = false;
	private boolean hasCustomData = false;
	/**
	 * Fix rows placed before or after the detail row; without a detail row all fix rows count as
	 * top.
	 */
	private int topFixRowCount = 0;
	private int bottomFixRowCount = 0;

	/**
	 * Set only after a scan finds no detail row, so later calls skip the scan and return null.
	 */
	private boolean detailRowInited = false;

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	public int getControlType() {
		return ControlType.GRID;
	}

	public boolean hasTotalRow() {
		return this.hasTotalRow;
	}

	public int getSelectMode() {
		return selectMode;
	}

	public void setSelectMode(int selectMode) {
		this.selectMode = selectMode;
	}

	public void setHasTotalRow(boolean hasTotalRow) {
		this.hasTotalRow = hasTotalRow;
	}

	public boolean totalAfterDetail() {
		return totalAfterDetail;
	}

	public void setTotalAfterDetail(boolean totalAfterDetail) {
		this.totalAfterDetail = totalAfterDetail;
	}

	public boolean hasFixRow() {
		return this.hasFixRow;
	}

	public void setHasFixRow(boolean hasFixRow) {
		this.hasFixRow = hasFixRow;
	}

	public boolean hasDetailRow() {
		return this.hasDetailRow;
	}

	public void setHasDetailRow(boolean hasDetailRow) {
		this.hasDetailRow = hasDetailRow;
	}

	/**
	 * Returns -1 when the grid has no detail row; otherwise the detail row decides.
	 */
	public int getDefaultLayer() {
		MetaGridRow row = getDetailMetaRow();
		if (row == null) {
			return -1;
		}
		return row.getDefaultLayer();
	}

	/**
	 * 行单击事件对应的script
	 */
	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowClick() {
		return rowClick;
	}

	/**
	 * 行双击事件对应的script
	 */
	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getRowDblClick() {
		return this.rowDblClick;
	}

	/**
	 * 焦点行改变事件对应的script
	 */
	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}

	public MetaBaseScript getFocusRowChanged() {
		return this.focusRowChanged;
	}

	public MetaBaseScript getRowInsert() {
		return rowInsert;
	}

	public void setRowInsert(MetaBaseScript rowInsert) {
		this.rowInsert = rowInsert;
	}

	public MetaBaseScript getRowDelete() {
		return rowDelete;
	}

	public void setRowDelete(MetaBaseScript rowDelete) {
		this.rowDelete = rowDelete;
	}

	/**
	 * Nested collections, scripts and both layers are cloned; fields not set here, such as the fix
	 * row counts, the leaf and group lists and the index maps, keep whatever super.clone gives
	 * them.
	 */
	public MetaGrid clone() {
		MetaGrid metaGrid = (MetaGrid) super.clone();
		metaGrid.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
		metaGrid.setRowCollection(this.rowCollection == null ? null : rowCollection.clone());
		metaGrid.setNewEmptyRow(this.newEmptyRow);

		metaGrid.setPageRowCount(this.pageRowCount);
		metaGrid.setSelectMode(this.selectMode);
		metaGrid.setPageLoadType(this.pageLoadType);
		metaGrid.setShowRowHead(this.showRowHead);
		metaGrid.setHideGroup4Editing(this.hideGroup4Editing);

		metaGrid.setCanInsert(this.canInsert);
		metaGrid.setCanDelete(this.canDelete);
		metaGrid.setCanShift(this.canShift);

		metaGrid.setTreeIndex(this.treeIndex);
		metaGrid.setRowExpandIndex(this.rowExpandIndex);
		metaGrid.setSelectIndex(this.selectIndex);

		// The filter is passed as the same reference, so the copy and the original share one
		// MetaGridFilter.
		metaGrid.setFilter(this.filter);

		metaGrid.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		metaGrid.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		metaGrid.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		metaGrid.setRowInsert(this.rowInsert == null ? null : this.rowInsert.clone());
		metaGrid.setRowDelete(this.rowDelete == null ? null : this.rowDelete.clone());

		metaGrid.setRootRowLayer(this.rootRowLayer == null ? null : this.rootRowLayer.clone());
		metaGrid.setRootColumnLayer((this.rootColumnLayer == null) ? null : this.rootColumnLayer.clone());
		return metaGrid;
	}

	/**
	 * Each known tag creates a fresh object and stores it in its field, so a repeated tag replaces
	 * the earlier one; other tags go to the base class.
	 */
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		if ("GridColumnCollection".equals(tagName)) {
			columnCollection = new MetaGridColumnCollection();
			obj = columnCollection;
		} else if ("GridRowCollection".equals(tagName)) {
			rowCollection = new MetaGridRowCollection();
			obj = rowCollection;
		} else if ("RowClick".equals(tagName)) {
			rowClick = new MetaBaseScript("RowClick");
			obj = rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			rowDblClick = new MetaBaseScript("RowDblClick");
			obj = rowDblClick;
		} else if ("FocusRowChanged".equals(tagName)) {
			focusRowChanged = new MetaBaseScript("FocusRowChanged");
			obj = focusRowChanged;
		} else if ("RowInsert".equals(tagName)) {
			rowInsert = new MetaBaseScript("RowInsert");
			obj = rowInsert;
		} else if ("RowDelete".equals(tagName)) {
			rowDelete = new MetaBaseScript("RowDelete");
			obj = rowDelete;
		} else if ("GridFilter".equals(tagName)) {
			filter = new MetaGridFilter();
			obj = filter;
		}

		if (obj == null) {
			obj = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}

		// Whichever class created the child, it is preprocessed here; null is returned when no
		// class knows the tag.
		if (obj != null) {
			obj.preProcessMetaObject(env, doc, node, flag, runType);
		}

		return obj;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// Must run before process, which reads the row collection this step has annotated.
		extractMetaInfo();

		process();
		// Must follow process, because the cell loop reads leafColumnList that initLeafColumnList
		// fills.
		doCellPostProcess(flag, callback);
		if (filter != null) {
			filter.doPostProcess(flag, callback);
		}
	}

	/**
	 * Not idempotent: a second call appends to leafColumnList and groupCells again and adds to the
	 * fix row counts, while the row layer is rebuilt.
	 */
	public void process() {
		initGroupRow();
		initLeafColumnList();
	}

	private void doCellPostProcess(int step, Callback<AbstractMetaObject, Boolean> callback) {
		if (rowCollection != null) {
			for (MetaGridRow row : this.rowCollection) {
				for (int i = 0; i < row.size(); i++) {
					MetaGridCell cell = row.get(i);
					cell.doPostProcess(step, callback);

					// cell visibility follows its leaf column
					MetaGridColumn column = leafColumnList.get(i);
					MetaComponent component = cell.getRoot();
					component.setVisible(column.getVisible());
					component.setVisibleDependency(column.getVisibleDependency());
				}
			}

		}
	}

	/**
	 * Expects rowCollection to be set; rows that are neither Fix nor Detail are only recorded in
	 * rowRecycleMap.
	 */
	private void extractMetaInfo() {
		int idx = 0;
		for (MetaGridRow row : this.rowCollection) {
			rowRecycleMap.put(row.getKey(), idx++);

			switch (row.getRowType()) {
			case RowType.Fix: // fixed row
				for (MetaGridCell cell : row) {
					MetaDataBinding dataBinding = cell.getDataBinding();
					// A fix cell takes its table key from its own data binding, and only when that
					// binding is non-empty.
					if (dataBinding != null && !dataBinding.isEmpty()) {
						cell.setTableKey(dataBinding.getTableKey());
						cell.setHasDataBinding(true);
					}
				}
				break;
			case RowType.Detail: // detail row
				for (MetaGridCell cell : row) {
					MetaComponent cellControl = cell.getRoot();
					String columnKey = cellControl == null ? null : cellControl.getColumnKey();
					// A detail cell is bound to the row's table whenever its root control names a
					// non-empty column key.
					if (columnKey != null && !columnKey.isEmpty()) {
						cell.setTableKey(row.getTableKey());
						cell.setHasDataBinding(true);
					}

					int cellType = cell.getCellType();
					// Cells of these dictionary and dynamic types are marked for value conversion.
					if (cellType == ControlType.DICT || cellType == ControlType.DYNAMIC
							|| cellType == ControlType.DYNAMICDICT
							|| cellType == ControlType.COMPDICT) {
						cell.setNeedConvertData(true);
					}
				}
				break;
			}
		}
	}

	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);

		// Appends this grid's own children after those the base class lists.
		addAll(list, columnCollection, rowCollection, rowClick, rowDblClick, rowInsert, rowDelete, focusRowChanged, filter);
	}

	public MetaGridColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public MetaGridColumnLayer getColumnLayer() {
		return this.rootColumnLayer;
	}

	public MetaGridFilter getFilter() {
		return filter;
	}

	public void setFilter(MetaGridFilter filter) {
		this.filter = filter;
	}

	/**
	 * Returns the first Detail row in collection order, or null; when a row is found the flag
	 * stays false, so each later call scans again and returns that same first row.
	 */
	public MetaGridRow getDetailMetaRow() {
		if (!this.detailRowInited && this.rowCollection != null) {
			for (MetaGridRow row : this.rowCollection) {
				if (row.getRowType() == RowType.Detail) {
					this.detailRow = row;
					return this.detailRow;
				}
			}
			this.detailRowInited = true;
		}
		return this.detailRow;
	}

	/**
	 * Zero-based position of the first Detail row, or -1; for rows [Fix, Detail, Total] it returns
	 * 1.
	 */
	public int getDetailMetaRowIndex() {
		int i = 0;
		for (MetaGridRow row : this.rowCollection) {
			if (row.getRowType() == RowType.Detail) {
				return i;
			}
			i = i + 1;
		}
		return -1;
	}

	/**
	 * Needs rootRowLayer, which only initGroupRow or setRootRowLayer assigns; before that this
	 * dereferences null.
	 */
	public MetaGridRowGroup getRootGroup() {
		return rootRowLayer.getRootGroup();
	}

	public int getPageLoadType() {
		return this.pageLoadType;
	}

	public int getPageRowCount() {
		return this.pageRowCount;
	}

	public int getTopFixRowCount() {
		return topFixRowCount;
	}

	public void setTopFixRowCount(int topFixRowCount) {
		this.topFixRowCount = topFixRowCount;
	}

	public int getBottomFixRowCount() {
		return bottomFixRowCount;
	}

	public void setBottomFixRowCount(int bottomFixRowCount) {
		this.bottomFixRowCount = bottomFixRowCount;
	}

	/**
	 * The map value is unboxed to int, so a key that extractMetaInfo never recorded throws
	 * NullPointerException.
	 */
	public int getRecycleMode(String key) {
		return this.rowRecycleMap.get(key);
	}

	public void setLeafIndexMap(HashMap<String, Integer> leafIndexMap) {
		this.leafIndexMap = leafIndexMap;
	}

	public HashMap<String, Integer> getLeafIndexMap() {
		return this.leafIndexMap;
	}

	public MetaGridRowCollection getRowCollection() {
		return this.rowCollection;
	}

	public MetaGridRowLayer getRowLayer() {
		return this.rootRowLayer;
	}

	/**
	 * True when some Group row carries this group key; used to skip grouping cells that have no
	 * group row.
	 */
	private boolean hasGroupRow(String groupKey) {
		for (int i = 0; i < rowCollection.size(); i++) {
			MetaGridRow row = rowCollection.get(i);
			if (row.getRowType() == RowType.Group && row.getGroupKey().equals(groupKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Example: detail cells [A, B, C] where A and B are grouping cells with group rows. The
	 * right-to-left loop makes B the innermost group (rootGroup, which will hold the detail row),
	 * then wraps it in A, leaving lastGroup as outermost group A.
	 */
	private void initGroupRow() throws MetaException {
		MetaGridRow detailMetaRow = getDetailMetaRow();

		StringHashMap<MetaGridRowGroup> groupMap = new StringHashMap<MetaGridRowGroup>();
		MetaGridRowGroup lastGroup = null, rootGroup = null;
		boolean afterDetail = false;

		rootRowLayer = new MetaGridRowLayer();
		if (detailMetaRow != null) {
			this.hasDetailRow = true;
			// Walking right to left lets each new group wrap the one built before, so the leftmost
			// grouping cell ends up outermost.
			for (int i = detailMetaRow.size() - 1; i >= 0; i--) {
				MetaGridCell cell = detailMetaRow.get(i);
				if (cell.getCellGroupType() == GroupType.RowGroup || cell.getCellGroupType() == GroupType.RowTreeGroup) {
					String key = cell.getKey();
					if (hasGroupRow(key)) {
						// Despite its name, childGroup becomes the parent of lastGroup and the new
						// outermost group.
						if (lastGroup != null) {
							MetaGridRowGroup childGroup = new MetaGridRowGroup(key);
							childGroup.setGroupCell(cell);

							groupMap.put(key, childGroup);
							lastGroup.setParentGroup(childGroup);
							childGroup.addObject(lastGroup);
							lastGroup = childGroup;

						} else {
							lastGroup = new MetaGridRowGroup(key);
							lastGroup.setGroupCell(cell);
							groupMap.put(key, lastGroup);
							rootGroup = lastGroup;
						}
					}
					// Inserting at 0 while walking backwards keeps groupCells in left-to-right
					// order.
					groupCells.add(0, cell);
				}
			}
			MetaGridRowArea rowArea = new MetaGridRowArea();

			// With no usable grouping cell, an empty-key group stands in as both outermost and
			// innermost group, so the detail row always has a container.
			if (lastGroup == null) {
				lastGroup = new MetaGridRowGroup("");
				rootGroup = lastGroup;
			}

			rowArea.addObject(lastGroup);

			for (MetaGridRow row : this.rowCollection) {
				switch (row.getRowType()) {
				case RowType.Detail: // detail row
					rootGroup.addObject(row);
					// The row area enters the layer where the detail row appears, so fix rows
					// before it come first and fix rows after it come later.
					rootRowLayer.addObject(rowArea);
					afterDetail = true;
					break;
				case RowType.Group: // group row
					hasRowGroup = true;
					// Each group row's key must match a grouping cell with a group, since groupMap
					// only has entries for those.
					MetaGridRowGroup group = groupMap.get(row.getGroupKey());
					// Group rows before the detail row are inserted at index 0, so several of them
					// end up in reverse order; rows after it are appended as tails.
					if (afterDetail) {
						group.add(group.getObjectCount(), row);
						row.setGroupTail(true);
					} else {
						group.add(0, row);
						row.setGroupHead(true);
					}
					break;
				case RowType.Fix: // fixed row
					// Both branches append at the end; position in the layer comes from order
					// relative to the row area, and only the counter differs.
					if (afterDetail) {
						rootRowLayer.add(rootRowLayer.getObjectCount(), row);
						this.bottomFixRowCount++;
					} else {
						rootRowLayer.add(rootRowLayer.getObjectCount(), row);
						this.topFixRowCount++;
					}

					hasFixRow = true;
					break;
				case RowType.Total: // total row
					// Totals before the detail row go to the front of the row area, those after go
					// to the end.
					if (afterDetail) {
						rowArea.add(rowArea.getObjectCount(), row);
					} else {
						rowArea.add(0, row);
					}

					hasTotalRow = true;
					// With several total rows the last one decides this flag.
					totalAfterDetail = afterDetail;
					break;
				case RowType.TreeRow:
					// Tree rows share the innermost group with the detail row.
					rootGroup.addObject(row);
					break;
				}
			}

			rowArea.extract();
			// Starts from the outermost group so needGroupCells is ordered outer to inner.
			extractGroupCells(lastGroup);
		} else {
			// Without a detail row no groups or row area are built; only fix rows enter the layer,
			// all counted as top.
			for (MetaGridRow row : this.rowCollection) {
				switch (row.getRowType()) {
				case RowType.Fix: // fixed row
					rootRowLayer.add(rootRowLayer.getObjectCount(), row);
					hasFixRow = true;
					topFixRowCount++;
					break;
				}
			}
		}

	}

	/**
	 * Depth-first walk that records each group's cell; the empty-key group has none, so it adds
	 * nothing.
	 */
	private void extractGroupCells(MetaGridRowGroup rootGroup) {
		MetaGridCell groupCell = rootGroup.getGroupCell();
		if (groupCell != null) {
			this.needGroupCells.add(groupCell);
		}

		for (int i = 0; i < rootGroup.getObjectCount(); i++) {
			IMetaGridRowObject object = rootGroup.getObject(i);
			// object type 1: nested row group
			if (object.getObjectType() == IMetaGridRowObject.Group) {
				extractGroupCells((MetaGridRowGroup) object);
			}
		}
	}

	public boolean hasColumnExpand() {
		return hasColumnExpand;
	}

	public boolean hasRowGroup() {
		return hasRowGroup;
	}

	public int getRowExpandIndex() {
		return rowExpandIndex;
	}

	public int getTreeIndex() {
		return treeIndex;
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	public void setTreeIndex(int treeIndex) {
		this.treeIndex = treeIndex;
	}

	public void setRowExpandIndex(int rowExpandIndex) {
		this.rowExpandIndex = rowExpandIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public boolean canInsert() {
		return canInsert;
	}

	public void setCanInsert(boolean canInsert) {
		this.canInsert = canInsert;
	}

	public boolean canDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public boolean canShift() {
		return canShift;
	}

	public void setCanShift(boolean canShift) {
		this.canShift = canShift;
	}

	/**
	 * Expects columnCollection to be set; this runs after initGroupRow within process.
	 */
	private void initLeafColumnList() {
		for (MetaGridColumn column : this.columnCollection) {
			// Only top-level columns are checked for column expand, not nested ones.
			if (column.isColumnExpand()) {
				hasColumnExpand = true;
			}

			getLeafColumn(column);
		}
		int i = 0;
		MetaGridRow metaRow = getDetailMetaRow();
		int leafColumnCount = leafColumnList.size();
		// With a detail row, it must have at least as many cells as there are leaf columns, or
		// metaRow.get throws.
		while (i < leafColumnCount) {
			MetaGridColumn column = leafColumnList.get(i);
			if (metaRow != null) {
				MetaGridCell cell = metaRow.get(i);
				// If several cells are marked as select, the rightmost wins.
				if (cell.isSelect()) {
					this.selectIndex = i;
				}

				// A tree column or a row-expand cell turns off new empty rows, insert, delete and
				// shift for the whole grid.
				if (column.getTreeType() != TreeType.None) {
					this.treeIndex = i;
					this.newEmptyRow = false;
					this.canInsert = false;
					this.canDelete = false;
					this.canShift = false;
				}

				if (cell.getRowExpand() != null) {
					this.rowExpandIndex = i;
					this.newEmptyRow = false;
					this.canInsert = false;
					this.canDelete = false;
					this.canShift = false;
				}

				if (cell.getCellType() == ControlType.CUSTOM) {
					this.hasCustomData = true;
				}

				// The leaf column takes the detail cell's key, so leafIndexMap is keyed by cell
				// keys.
				column.setKey(cell.getKey());
			}
			leafIndexMap.put(column.getKey(), i);
			i = i + 1;
		}
	}

	/**
	 * Example: columns [X with children X1 and X2, Y] give leaves X1, X2, Y at indexes 0, 1 and 2.
	 */
	private void getLeafColumn(MetaGridColumn column) {
		MetaGridColumnCollection columnCollection = column.getColumnCollection();
		if (columnCollection != null) {
			for (int i = 0; i < columnCollection.size(); i++) {
				getLeafColumn(columnCollection.get(i));
			}
		} else {
			leafColumnList.add(column);
		}
	}

	/**
	 * Unboxing a missing key throws NullPointerException, so callers need a key present in
	 * leafIndexMap.
	 */
	public int getLeafIndexByKey(String colKey) {
		return leafIndexMap.get(colKey);
	}

	public MetaGridColumn getLeafColumn(int colIndex) {
		return leafColumnList.get(colIndex);
	}

	public boolean isHideGroup4Editing() {
		return hideGroup4Editing;
	}

	public boolean isNewEmptyRow() {
		return newEmptyRow;
	}

	public boolean isShowRowHead() {
		return showRowHead;
	}

	@Override
	public MetaGrid newInstance() {
		return new MetaGrid();
	}

	/**
	 * Returns an empty string when there is no detail row; otherwise the detail row's table key.
	 */
	@Override
	public String getTableKey() {
		detailRow = getDetailMetaRow();
		return detailRow == null ? "" : detailRow.getTableKey();
	}

	public void setColumnCollection(MetaGridColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public void setHasColumnExpand(boolean hasColumnExpand) {
		this.hasColumnExpand = hasColumnExpand;
	}

	public void setHasRowGroup(boolean hasRowGroup) {
		this.hasRowGroup = hasRowGroup;
	}

	public void setHideGroup4Editing(boolean hideGroup4Editing) {
		this.hideGroup4Editing = hideGroup4Editing;
	}

	public void setLeafColumnList(ArrayList<MetaGridColumn> leafColumnList) {
		this.leafColumnList = leafColumnList;
	}

	public void setNewEmptyRow(boolean newEmptyRow) {
		this.newEmptyRow = newEmptyRow;
	}

	/**
	 * True only once initLeafColumnList, a clone or setSelectIndex has set a select cell index.
	 */
	public boolean hasSelectField() {
		return selectIndex != -1;
	}

	public void setPageLoadType(int pageLoadType) {
		this.pageLoadType = pageLoadType;
	}

	public boolean hasCustomData() {
		return hasCustomData;
	}

	public void setHasCustomData(boolean hasCustomData) {
		this.hasCustomData = hasCustomData;
	}

	public void setPageRowCount(int pageRowCount) {
		this.pageRowCount = pageRowCount;
	}
	
	private void setRootColumnLayer(MetaGridColumnLayer rootColumnLayer) {
		this.rootColumnLayer = rootColumnLayer;
	}

	public void setRootRowLayer(MetaGridRowLayer rootRowLayer) {
		this.rootRowLayer = rootRowLayer;
	}

	public void setRowCollection(MetaGridRowCollection rowCollection) {
		this.rowCollection = rowCollection;
	}

	public void setShowRowHead(boolean showRowHead) {
		this.showRowHead = showRowHead;
	}

	public void setGroupCells(ArrayList<MetaGridCell> groupCells) {
		this.groupCells = groupCells;
	}

	public void setNeedGroupCells(ArrayList<MetaGridCell> needGroupCells) {
		this.needGroupCells = needGroupCells;
	}

	public ArrayList<MetaGridCell> getGroupCells() {
		return this.groupCells;
	}

	public ArrayList<MetaGridCell> getNeedGroupCells() {
		return this.needGroupCells;
	}
}
