/*
 * Describes one column of a list view: its key, width, data table and column keys, type, default
 * values, sequence and select flags, and an optional component that renders it. Child tags and
 * child-object listing are delegated to that component. Post-processing copies the column's data
 * settings into the component's data binding wherever the binding left them empty, then
 * post-processes the component. clone copies every field and clones the component.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;

import java.util.LinkedList;

/**
 * 名称：MetaListViewColumn(ListView列)
 */
public class MetaListViewColumn extends KeyPairMetaObject {

	public final static String TAG_NAME = "ListViewColumn";

	private String key = "";
	/**
	 * Each new column parses its own default width of 75px.
	 */
	private DefSize width = DefSize.parse("75px");
	private String tableKey = "";
	private String dataColumnKey = "";
	/**
	 * Type starts as LABEL and switches to CHECKBOX when the select flag is turned on.
	 */
	private int columnType = ControlType.LABEL;
	private String defaultValue = "";
	private String defaultFormulaValue = "";
	private boolean isSequence = false;
	private boolean isSelect = false;
	private MetaComponent component = null;

	public MetaComponent getComponent() {
		return this.component;
	}

	public void setComponent(MetaComponent c) {
		this.component = c;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Turning select on forces the type to CHECKBOX; turning it off leaves the type unchanged.
	 */
	public void setSelect(boolean select) {
		isSelect = select;
		if (isSelect) {
			this.columnType = ControlType.CHECKBOX;
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setWidth(DefSize width) {
		this.width = width;
	}

	public DefSize getWidth() {
		return width;
	}

	public void setDataColumnKey(String dataColumnKey) {
		this.dataColumnKey = dataColumnKey;
	}

	public String getDataColumnKey() {
		return dataColumnKey;
	}

	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}

	public int getColumnType() {
		return columnType;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultFormulaValue(String defaultFormulaValue) {
		this.defaultFormulaValue = defaultFormulaValue;
	}

	public String getDefaultFormulaValue() {
		return defaultFormulaValue;
	}

	public void setSequence(boolean isSequence) {
		this.isSequence = isSequence;
	}

	public boolean isSequence() {
		return isSequence;
	}

	public void setDataTableKey(String key) {
		this.tableKey = key;
	}

	public String getDataTableKey() {
		return tableKey;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// Without a component only the superclass step runs.
		if (this.component != null) {
			MetaDataBinding binding = this.component.ensureDataBinding();
			// Binding values already set win, and column values only fill gaps: a binding with
			// columnKey "A" keeps "A" even when dataColumnKey is "B", while an empty binding
			// columnKey becomes "B".
			if (TextUtils.isEmpty(binding.getColumnKey())) {
				binding.setColumnKey(this.dataColumnKey);
			}
			if (TextUtils.isEmpty(binding.getDefaultFormulaValue())) {
				binding.setDefaultFormulaValue(this.defaultFormulaValue);
			}
			if (TextUtils.isEmpty(binding.getDefaultValue())) {
				binding.setDefaultValue(this.defaultValue);
			}
			if (TextUtils.isEmpty(binding.getTableKey())) {
				binding.setTableKey(this.tableKey);
			}
			// The component is post-processed after its binding is filled, so it sees the merged
			// values.
			this.component.doPostProcess(flag, callback);
		}
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		// Child objects come only from the component; the column adds none of its own.
		if (this.component != null) {
			this.component.getChildMetaObjects(childObjects);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject childObject = null;
		// A child tag read before a component is set yields null.
		if (this.component != null) {
			childObject = this.component.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		return childObject;
	}

	public MetaListViewColumn clone() {
		// The copy starts from newInstance rather than super.clone(), so only the fields set below
		// are carried over.
		MetaListViewColumn grid = newInstance();
		grid.setKey(this.key);
		// Width is assigned, not cloned, so both columns share one DefSize object.
		grid.setWidth(this.width);
		grid.setDataColumnKey(this.dataColumnKey);
		grid.setDataTableKey(this.tableKey);
		grid.setColumnType(this.columnType);
		grid.setDefaultValue(this.defaultValue);
		grid.setDefaultFormulaValue(this.defaultFormulaValue);
		grid.setSequence(this.isSequence);
		grid.setComponent(this.component == null ? null : this.component.clone());
		// setSelect runs after setColumnType, so a selected column's copy always ends as CHECKBOX,
		// even if the source's type was changed after select was set.
		grid.setSelect(this.isSelect);
		return grid;
	}
	
	 @Override
	public MetaListViewColumn newInstance() {
		 return new MetaListViewColumn();
	 }

	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
