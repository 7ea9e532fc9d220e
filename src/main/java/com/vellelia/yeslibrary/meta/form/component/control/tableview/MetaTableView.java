/*
 * Describes a table view control: a collection of row templates plus indicator, hover-head and
 * animation settings. Parsing creates the row collection from the "TableRowCollection" tag when
 * the base component does not claim that tag. doPostProcess walks the rows in order and checks the
 * group structure. It passes each Detail row's table key to the adjacent group head and tail rows
 * and post-processes each row. It then resets indicator and hoverHead from the group rows it kept.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaTableView extends MetaComponent {

	public static final String TAG_NAME = "TableView";

	private MetaTableRowCollection rows;
	/** 是否支持左侧指示条 */
	private boolean indicator;
	private boolean hoverHead;
	/** 列表项的加载动画 */
	private String itemAnim;
	/** 列表整体的加载动画 */
	private String layoutAnim;

	/**
	 * itemAnim defaults to "FadeIn"; layoutAnim stays null.
	 */
	public MetaTableView() {
		this.rows = null;
		this.indicator = false;
		this.hoverHead = false;
		this.itemAnim = "FadeIn";
	}

	public boolean isIndicator() {
		return this.indicator;
	}

	public void setIndicator(boolean value) {
		this.indicator = value;
	}

	public boolean isHoverHead() {
		return this.hoverHead;
	}

	public void setHoverHead(boolean value) {
		this.hoverHead = value;
	}

	public String getItemAnim() {
		return this.itemAnim;
	}

	public void setItemAnim(String value) {
		this.itemAnim = value;
	}

	public String getLayoutAnim() {
		return this.layoutAnim;
	}

	public void setLayoutAnim(String value) {
		this.layoutAnim = value;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metas) {
		super.getChildMetaObjects(metas);
		this.addAll(metas, new Object[] { this.rows });
	}

	@Override
	public MetaTableView newInstance() {
		return new MetaTableView();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject meta = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if ((meta == null) && MetaTableRowCollection.TAG_NAME.equals(tagName)) {
			meta = this.rows = new MetaTableRowCollection();
		}
		return meta;
	}

	public MetaTableRowCollection getRows() {
		return rows;
	}

	public void setRows(MetaTableRowCollection rows) {
		this.rows = rows;
	}

	@Override
	public MetaTableView clone() {

		MetaTableView o = (MetaTableView) super.clone();

		// The row collection is copied through its clone method; null stays null.
		o.setRows((this.rows == null) ? null : this.rows.clone());
		o.setIndicator(this.indicator);
		o.setHoverHead(this.hoverHead);
		o.setItemAnim(this.itemAnim);
		o.setLayoutAnim(this.layoutAnim);

		return o;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.rows != null) {
			int count = this.rows.size();

			// Both flags are rebuilt from scratch on each pass, from the group rows that are kept.
			boolean gotIndicator = false, hoverHead = false;
			for (int i = 0; i < count; i++) {

				MetaTableRow row = this.rows.get(i);

				// 类型1的行须紧接类型2的行，类型3的行须紧跟在类型2的行之后，否则降为普通行(0)
				if (row.getRowType() == TableViewRowType.Group) {
					// A Group row is kept only when the very next row is Detail. With rows [Group,
					// Detail, GroupTail] and a detail key "T1", both Group and GroupTail get
					// tableKey "T1". With [Group, Fix], or with Group as the last row (nextIndex
					// == count), the Group row becomes Fix.
					int nextIndex = i + 1;
					if (nextIndex != count && this.rows.get(nextIndex).getRowType() == TableViewRowType.Detail) {
						if (row.isIndicator()) {
							// At most one kept group row may have an indicator; a second one
							// throws. Rows that were turned into Fix are not counted.
							if (gotIndicator) {
								throw new MetaException(MetaException.TABLE_VIEW_ONLY_ALLOW_ONE_GROUP_ROW_HAS_INDICATOR, new ErrorInfo(
										R.string.TableViewOnlyAllowOneGroupRowHasIndicator, this.getKey()));
							}
							gotIndicator = true;
						}
						if (row.isHoverHead()) {
							hoverHead = true;
						}
						// The Detail row's key is read before that row's own doPostProcess runs on
						// the next iteration.
						row.setTableKey(this.rows.get(nextIndex).getTableKey());
					} else {
						row.setRowType(TableViewRowType.Fix);
					}
				} else if (row.getRowType() == TableViewRowType.GroupTail) {
					// A GroupTail row needs a Detail row directly before it. As the first row (pre
					// = -1) it becomes Fix.
					int pre = i - 1;
					if (pre >= 0 && this.rows.get(pre).getRowType() == TableViewRowType.Detail) {
						row.setTableKey(this.rows.get(pre).getTableKey());
					} else {
						row.setRowType(TableViewRowType.Fix);
					}
				}
				// Each row is post-processed after its type and key have been adjusted. A row
				// turned into Fix still goes through MetaTableRow's indicator-key check.
				row.doPostProcess(flag, callback);
			}
			// These overwrite any parsed values, but only when a row collection exists; with no
			// rows, the parsed flags stay.
			this.indicator = gotIndicator;
			this.hoverHead = hoverHead;
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		// Identifies this component as the TABLEVIEW control type.
		return ControlType.TABLEVIEW;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
