/*
 * Holds the shared metadata for list-style controls: a column collection, a row template, three
 * event scripts, a table key and paging, prompt, orientation and animation settings. Subclasses
 * must supply the default orientation and may override the default prompt row count. Parsing goes
 * through createChildMetaObject, which builds a child for each known tag and stores it in a field,
 * and getChildMetaObjects lists those fields. doPostProcess is meant to run after the columns are
 * loaded: it repairs a negative orientation, hands the table key to each column, makes column
 * components display-only and records the select column. clone copies every field and clones each
 * child object.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public abstract class MetaRecyclerView extends MetaComponent {
	/**
	 * -1 means no column is marked as the select column. doPostProcess sets it to the position of
	 * the last such column.
	 */
	private int selectFieldIndex;
	private MetaListViewColumnCollection columnCollection;
	private MetaBaseScript rowClick;
	private MetaBaseScript rowDblClick;
	private MetaBaseScript focusRowChanged;
	/**
	 * Copied onto every column during doPostProcess, so changing it afterwards does not reach the
	 * columns until post-processing runs again.
	 */
	private String tableKey = "";
	private int defaultSelectRow = -1;
	private MetaListViewRow row = null;
	private int pageRowCount;
	private int pageLoadType;
	private String promptText;
	private int orientation;
	private String promptImage = "";
	private int promptRowCount;
	private String itemAnim;
	private String layoutAnim;

	protected MetaRecyclerView() {
		super();
		selectFieldIndex = -1;
		rowClick = null;
		rowDblClick = null;
		focusRowChanged = null;
		this.row = null;
		// Default page size is 50 rows, and paging starts disabled with PageLoadType.NONE.
		pageRowCount = 50;
		pageLoadType = PageLoadType.NONE;

		// This is a virtual call from the constructor, so the subclass override runs before the
		// subclass's own fields are initialised. Overrides must therefore return a value that does
		// not depend on those fields.
		orientation = this.getDefaultOrientation();
		promptImage = "";
		promptRowCount = this.getDefaultPromptRowCount();
		// itemAnim defaults to "FadeIn", while promptText and layoutAnim stay null.
		itemAnim = "FadeIn";

		// Starts as an empty, non-null collection, so doPostProcess and getChildMetaObjects still
		// have a collection when no ListViewColumnCollection tag is parsed.
		columnCollection = new MetaListViewColumnCollection();
	}

	public abstract int getDefaultOrientation();

	public int getDefaultPromptRowCount() {
		return 2;
	}

	public MetaBaseScript getRowClick() {
		return rowClick;
	}

	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}

	public MetaBaseScript getRowDblClick() {
		return rowDblClick;
	}

	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}

	public MetaBaseScript getFocusRowChanged() {
		return focusRowChanged;
	}

	public void setFocusRowChanged(MetaBaseScript focusRowChanged) {
		this.focusRowChanged = focusRowChanged;
	}

	@Override
	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public MetaListViewColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setColumnCollection(MetaListViewColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public void setRow(MetaListViewRow row) {
		this.row = row;
	}

	public MetaListViewRow getRow() {
		return this.row;
	}

	/**
	 * Creates the row only on the first call, so repeated calls return the same instance.
	 */
	public MetaListViewRow ensureRow() {
		if (this.row == null) {
			this.row = new MetaListViewRow();
		}
		return row;
	}

	public boolean hasSelectField() {
		// True only after doPostProcess has found a select column, or after clone has copied a set
		// index.
		return this.selectFieldIndex != -1;
	}

	public int getSelectFieldIndex() {
		return this.selectFieldIndex;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// Children are added in a fixed order: columns, the three scripts, then the row.
		addAll(list, new AbstractMetaObject[] { this.columnCollection, this.rowClick, this.rowDblClick,
				this.focusRowChanged, this.row });
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Counts every column, including columns without a component, so the index matches the
		// column's position in the collection.
		int index = 0;
		// The constructor already sets the default, so this applies only to a negative value set
		// later. For example, setOrientation(-1) on a tiled list becomes Vertical here.
		if (this.orientation < 0) {
			orientation = this.getDefaultOrientation();
		}
		if (this.columnCollection != null) {
			for (MetaListViewColumn column : this.columnCollection) {
				MetaComponent component = column.getComponent();
				// Only an unset (null) onlyShow is forced to true, so an explicit false in the
				// metadata is kept.
				if (component != null && component.getOnlyShow() == null) {
					component.setOnlyShow(true);

				}
				column.setDataTableKey(tableKey);
				// If several columns are marked select, the last one wins. For example, if columns
				// 1 and 3 of four are marked, selectFieldIndex ends as 3.
				if (column.isSelect()) {
					selectFieldIndex = index;
				}
				column.doPostProcess(flag, callback);
				index++;
			}
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;

		// This tag is matched without regard to case, but the other tags must match exactly. It
		// replaces the collection created in the constructor with a fresh empty one.
		if (tagName.equalsIgnoreCase("ListViewColumnCollection")) {
			this.columnCollection = new MetaListViewColumnCollection();
			obj = this.columnCollection;
		} else if ("RowClick".equals(tagName)) {
			this.rowClick = new MetaBaseScript("RowClick");
			obj = this.rowClick;
		} else if ("RowDblClick".equals(tagName)) {
			this.rowDblClick = new MetaBaseScript("RowDblClick");
			obj = this.rowDblClick;
		} else if ("FocusRowChanged".equals(tagName)) {
			this.focusRowChanged = new MetaBaseScript("FocusRowChanged");
			obj = this.focusRowChanged;
		} else if ("ListViewRow".equals(tagName)) {
			// Replaces any row created earlier, including one from ensureRow.
			obj = this.row = new MetaListViewRow();
		}

		if (obj != null) {
			return obj;
		}
		// Tags not handled here, and all tags when none matches, are passed to the superclass.
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaRecyclerView clone() {
		// After super.clone, each child meta object is cloned so the copy does not share it, while
		// strings and numbers are assigned directly.
		MetaRecyclerView newRecyclerView = (MetaRecyclerView) super.clone();

		// Assigned directly because there is no setter for this field.
		newRecyclerView.selectFieldIndex = this.selectFieldIndex;
		newRecyclerView.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
		newRecyclerView.setRowClick(this.rowClick == null ? null : this.rowClick.clone());
		newRecyclerView.setRowDblClick(this.rowDblClick == null ? null : this.rowDblClick.clone());
		newRecyclerView.setFocusRowChanged(this.focusRowChanged == null ? null : this.focusRowChanged.clone());
		newRecyclerView.setTableKey(this.tableKey);
		newRecyclerView.setDefaultSelectRow(this.defaultSelectRow);
		newRecyclerView.setRow(this.row != null ? this.row.clone() : null);
		newRecyclerView.setPageRowCount(this.pageRowCount);
		newRecyclerView.setPageLoadType(this.pageLoadType);
		newRecyclerView.setPromptText(this.promptText);
		newRecyclerView.setOrientation(this.orientation);
		newRecyclerView.setPromptImage(this.promptImage);
		newRecyclerView.setPromptRowCount(this.promptRowCount);
		newRecyclerView.setItemAnim(this.itemAnim);
		newRecyclerView.setLayoutAnim(this.layoutAnim);
		return newRecyclerView;
	}

	public int getDefaultSelectRow() {
		return defaultSelectRow;
	}

	public void setDefaultSelectRow(int defaultSelectRow) {
		this.defaultSelectRow = defaultSelectRow;
	}

	public int getPageRowCount() {
		return pageRowCount;
	}

	public void setPageRowCount(int pageRowCount) {
		this.pageRowCount = pageRowCount;
	}

	public int getPageLoadType() {
		return pageLoadType;
	}

	public void setPageLoadType(int pageLoadType) {
		this.pageLoadType = pageLoadType;
	}

	public String getPromptText() {
		return promptText;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public String getPromptImage() {
		return promptImage;
	}

	public void setPromptImage(String promptImage) {
		this.promptImage = promptImage;
	}

	public int getPromptRowCount() {
		return promptRowCount;
	}

	public void setPromptRowCount(int promptRowCount) {
		this.promptRowCount = promptRowCount;
	}

	public String getItemAnim() {
		return itemAnim;
	}

	public void setItemAnim(String itemAnim) {
		this.itemAnim = itemAnim;
	}

	public String getLayoutAnim() {
		return layoutAnim;
	}

	public void setLayoutAnim(String layoutAnim) {
		this.layoutAnim = layoutAnim;
	}
}
