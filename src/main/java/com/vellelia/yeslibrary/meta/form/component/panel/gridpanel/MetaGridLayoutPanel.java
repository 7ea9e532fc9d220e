/*
 * Places child components on a grid whose rows and columns come from two definition collections.
 * While reading, a RowDefCollection or ColumnDefCollection tag creates and stores a new
 * collection, and every other tag goes to MetaPanel. After loading, doPostProcess checks that each
 * component's position plus span fits inside the row and column counts. newLayout then builds a
 * MetaGridLayout that holds the same collections and one span entry per component.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

import java.util.LinkedList;

public class MetaGridLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "GridLayoutPanel";
	/**
	 * Null until a matching tag or setter supplies it; doPostProcess reads its size once for each
	 * component, so it must be set whenever the panel has components.
	 */
	private MetaRowDefCollection rowDefCollection = null;
	private MetaColumnDefCollection columnDefCollection = null;

	/**
	 * Defaults to an empty string; this class only stores and clones it.
	 */
	private String oddColumnColor = "";

	private boolean forceLayout = true;

	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		// Reports the two definition collections after the children inherited from MetaPanel.
		addAll(metaObjects, rowDefCollection, columnDefCollection);
	}

	public String getOddColumnColor() {
		return oddColumnColor;
	}

	public void setOddColumnColor(String oddColumnColor) {
		this.oddColumnColor = oddColumnColor;
	}

	public void setRowDefCollection(MetaRowDefCollection rowDefs) {
		this.rowDefCollection = rowDefs;
	}

	public MetaRowDefCollection getMetaRowDefCollection() {
		return this.rowDefCollection;
	}

	public void setColumnDefCollection(MetaColumnDefCollection columnDefCollection) {
		this.columnDefCollection = columnDefCollection;
	}

	public MetaColumnDefCollection getMetaColumnDefCollection() {
		return this.columnDefCollection;
	}

	public void setForceLayout(boolean forceLayout) {
		this.forceLayout = forceLayout;
	}

	public boolean isForceLayout() {
		return this.forceLayout;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		if (MetaRowDefCollection.TAG_NAME.equalsIgnoreCase(tagName)) {
			// A tag match (case-insensitive) replaces any collection read earlier, so a second
			// RowDefCollection tag drops the rows of the first.
			this.rowDefCollection = new MetaRowDefCollection();
			obj = this.rowDefCollection;
		} else if (MetaColumnDefCollection.TAG_NAME.equalsIgnoreCase(tagName)) {
			this.columnDefCollection = new MetaColumnDefCollection();
			obj = this.columnDefCollection;
		} else {
			obj = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}

		return obj;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Inherited post-processing runs first, then every component is checked against the grid
		// size.
		super.doPostProcess(flag, callback);
		for (MetaComponent component : componentArray) {
			// Spans end exclusively: a component at y=2 with ySpan=2 covers rows 2 and 3 and needs
			// at least 4 row definitions, so with 3 it throws an error naming the panel key and
			// the component key.
			if (component.getY() + component.getYSpan() > this.rowDefCollection.size()) {
				throw new MetaException(MetaException.ROW_DEFINITION_OUT_RANGE, new ErrorInfo(R.string.RowDefinitionOutRange, key, component.getKey()));
			}
			// Same rule for columns: x=1 with xSpan=3 needs at least 4 column definitions.
			if (component.getX() + component.getXSpan() > this.columnDefCollection.size()) {
				throw new MetaException(MetaException.COLUMN_DEFINITION_OUT_RANGE, new ErrorInfo(R.string.ColumnDefinitionOutRange, key, component.getKey()));
			}
		}
	}

	@Override
	public MetaGridLayoutPanel clone() {
		MetaGridLayoutPanel t = (MetaGridLayoutPanel) super.clone();
		// Each collection is cloned through its own clone, and a null collection stays null.
		t.setRowDefCollection(this.rowDefCollection == null ? null : this.rowDefCollection.clone());
		t.setColumnDefCollection(this.columnDefCollection == null ? null : this.columnDefCollection.clone());
		t.setOddColumnColor(this.oddColumnColor);
		t.setForceLayout(this.forceLayout);
		return t;
	}

	@Override
	public MetaGridLayoutPanel newInstance() {
		return new MetaGridLayoutPanel();
	}

	@Override
	public int getControlType() {
		return ControlType.GRIDLAYOUTPANEL;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaGridLayout newLayout() {
		MetaGridLayout layout = new MetaGridLayout();
		// The layout receives these same collection objects rather than copies, so later edits to
		// the definitions show in both.
		layout.setRowDefCollection(this.rowDefCollection);
		layout.setColumnDefCollection(this.columnDefCollection);
		// Spans are added through the layout itself, viewed as a keyed collection, with each span
		// keyed by its component's key.
		GenericKeyCollectionWithKey layoutSpans = (GenericKeyCollectionWithKey) layout;
		for (MetaComponent component : componentArray) {
			// Builds one span per component and copies its position, its two spans and its height.
			MetaLayoutSpan metaSpan = new MetaLayoutSpan();
			metaSpan.setKey(component.getKey());
			metaSpan.setX(component.getX());
			metaSpan.setY(component.getY());
			metaSpan.setXSpan(component.getXSpan());
			metaSpan.setYSpan(component.getYSpan());
			metaSpan.setHeight(component.getHeight());
			layoutSpans.add((KeyPairMetaObject) metaSpan);
		}
		return layout;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
