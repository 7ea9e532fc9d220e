/*
 * Lays components out as a table with a fixed set of column widths, a repeat count, gaps and a row
 * height, with no coordinates on each component. A TableColumnCollection tag replaces the column
 * collection, and every other tag goes to MetaPanel. doPostProcess requires at least two columns.
 * newLayout copies the column widths and spacing into a MetaFluidTableLayout and adds a row index
 * for each component that no other component names as its buddy, in component order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashSet;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowIndex;

import java.util.Iterator;
import java.util.LinkedList;

public class MetaFluidTableLayoutPanel extends MetaPanel {

	public static final String TAG_NAME = "FluidTableLayoutPanel";
	/**
	 * Repeat count defaults to 1, both gaps to 0 and row height to 20.
	 */
	private int repeatCount = 1;
	private int repeatGap = 0;
	private int rowGap = 0;
	private int columnGap = 0;
	private int rowHeight = 20;
	/**
	 * Starts as an empty collection rather than null, so doPostProcess can always read its size.
	 */
	private MetaTableColumnCollection columnCollection = new MetaTableColumnCollection();

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		addAll(metaObjects, columnCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Matching is case-sensitive here, so a differently cased tag falls through to MetaPanel
		// instead.
		if (MetaTableColumnCollection.TAG_NAME.equals(tagName)) {
			this.columnCollection = new MetaTableColumnCollection();
			obj = this.columnCollection;
		}
		// No tag matched above, so the inherited parsing decides.
		if (obj == null) {
			obj = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return obj;
	}

	public void setColumnCollection(MetaTableColumnCollection columnCols) {
		this.columnCollection = columnCols;
	}

	public MetaTableColumnCollection getColumnCollection() {
		return this.columnCollection;
	}

	/**
	 * @param repeatCount 重复的次数
	 */
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public int getRepeatCount() {
		return this.repeatCount;
	}

	/**
	 * @param repeatGap 重复列之间的空格
	 */
	public void setRepeatGap(int repeatGap) {
		this.repeatGap = repeatGap;
	}

	public int getRepeatGap() {
		return this.repeatGap;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	public int getRowGap() {
		return this.rowGap;
	}

	public void setColumnGap(int columnGap) {
		this.columnGap = columnGap;
	}

	public int getColumnGap() {
		return this.columnGap;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public int getRowHeight() {
		return this.rowHeight;
	}

	@Override
	public MetaFluidTableLayoutPanel clone() {
		MetaFluidTableLayoutPanel t = (MetaFluidTableLayoutPanel) super.clone();
		t.setRepeatCount(this.repeatCount);
		t.setRepeatGap(this.repeatGap);
		t.setRowGap(this.rowGap);
		t.setColumnGap(this.columnGap);
		t.setRowHeight(this.rowHeight);
		// Column collection is cloned through its own clone; null stays null.
		t.setColumnCollection(this.columnCollection == null ? null : this.columnCollection.clone());
		return t;
	}

	@Override
	public MetaFluidTableLayoutPanel newInstance() {
		return new MetaFluidTableLayoutPanel();
	}

	@Override
	public int getControlType() {
		return ControlType.FLUIDTABLELAYOUTPANEL;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaFluidTableLayout newLayout() {
		MetaFluidTableLayout layout = new MetaFluidTableLayout();
		MetaLayoutColumnCollection cols = new MetaLayoutColumnCollection();
		// Only each column's width is carried into the layout column, and in collection order.
		for (MetaTableColumn col : this.columnCollection) {
			MetaLayoutColumn lcol = new MetaLayoutColumn();
			lcol.setWidth(col.getWidth());
			cols.add(lcol);
		}

		layout.setColumnCollection(cols);
		layout.setRowHeight(this.rowHeight);
		layout.setRepeatCount(this.repeatCount);
		layout.setRepeatGap(this.repeatGap);
		layout.setRowGap(this.rowGap);
		layout.setColumnGap(this.columnGap);

		// First pass gathers every buddy key before any rows are added, because a label can come
		// before the component that names it; for label L and field F with buddy key "L", L is
		// skipped and F gets a row.
		StringHashSet labels = new StringHashSet();
		Iterator<MetaComponent> labelIt = iteratorComponent();
		while (labelIt.hasNext()) {
			MetaComponent component = labelIt.next();
			String buddyKey = component.getBuddyKey();
			// Null or empty buddy keys mark nothing as a label.
			if (buddyKey != null && !buddyKey.isEmpty()) {
				labels.add(buddyKey);
			}
		}

		// Row indexes are added through the layout itself, viewed as a keyed collection.
		GenericKeyCollectionWithKey layoutRowIndex = (GenericKeyCollectionWithKey) layout;
		Iterator<MetaComponent> it = iteratorComponent();
		while (it.hasNext()) {
			MetaComponent component = it.next();
			String key = component.getKey();
			boolean isLabel = labels.contains(key);
			if (!isLabel) {
				MetaLayoutRowIndex rowIndex = new MetaLayoutRowIndex();
				rowIndex.setKey(key);
				layoutRowIndex.add((KeyPairMetaObject) rowIndex);
			}
		}
		return layout;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Runs after the inherited checks; a panel with zero or one TableColumn throws an error
		// naming the panel key.
		if (this.columnCollection.size() < 2) {
			throw new MetaException(MetaException.MISSING_COLUMN_DEFINITION, new ErrorInfo(R.string.MissingColumnDefinition, key));
		}
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
