/*
 * Script-bearing metadata node under the ColumnExpand tag that holds an expand type, an expand
 * source type and a column key. clone and toJSON add these three values to the base results, and
 * the node builds and reports no child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.common.def.ColumnExpandType;
import com.vellelia.yeslibrary.common.def.ExpandSourceType;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaColumnExpand extends MetaBaseScript {

	public static final String TAG_NAME = "ColumnExpand";

	private int expandType;
	private int expandSourceType;
	/**
	 * Starts as an empty string; setColumnKey stores any value unchecked, null included.
	 */
	private String columnKey = "";

	public MetaColumnExpand() {
		super(TAG_NAME);
		// New instances default to a custom source and data expansion until the setters change
		// them.
		expandSourceType = ExpandSourceType.CUSTOM;
		expandType = ColumnExpandType.DATA;
	}

	@Override
	public MetaColumnExpand newInstance() {
		return new MetaColumnExpand();
	}

	public int getExpandSourceType() {
		return this.expandSourceType;
	}

	public void setExpandSourceType(int expandSourceType) {
		this.expandSourceType = expandSourceType;
	}

	public int getExpandType() {
		return this.expandType;
	}

	public void setExpandType(int expandType) {
		this.expandType = expandType;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	@Override
	public MetaColumnExpand clone() {
		// The three expand fields are set explicitly on the object the base clone returns.
		MetaColumnExpand expand = (MetaColumnExpand) super.clone();
		expand.setExpandSourceType(this.expandSourceType);
		expand.setExpandType(this.expandType);
		expand.setColumnKey(this.columnKey);
		return expand;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		// The three keys are put on top of the base object, so they replace any same-named keys it
		// already holds.
		JSONObject object = super.toJSON();
		object.put("expandSourceType", this.expandSourceType);
		object.put("expandType", this.expandType);
		object.put("columnKey", this.columnKey);
		return object;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so no child metadata objects are created under this node.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
