/*
 * Describes a report data table as a keyed collection of MetaReportDataField children, together
 * with descriptive strings and an integer source type. When a document is read,
 * createChildMetaObject turns each "Field" node into a field, runs preProcessMetaObject on it with
 * the same node, and adds it to this collection. clone copies the scalar properties onto the copy
 * that the collection's own clone produces.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDataTable extends GenericKeyCollectionWithKey<MetaReportDataField> {
	public static final String TAG_NAME = "Table";
	private String key = "";
	private String caption = "";
	private String description = "";
	private String dbTableKey = "";
	private String stateument = "";
	private String filter = "";
	/**
	 * Starts at -1 rather than 0, and clone carries whatever value is set across unchanged.
	 */
	private int sourceType = -1;

	@Override
	public String getKey() {
		return key;
	}

	/**
	 * Reports no children, so this method does not add the fields held in the collection to objs.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportDataTable();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType ) throws MetaException{
		AbstractMetaObject metaObject = null;

		if ("Field".equals(tagName)) {
			metaObject = new MetaReportDataField();
			metaObject.preProcessMetaObject(env,doc,node, flag, runType);
			this.add((MetaReportDataField) metaObject);

		}


		return metaObject;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDBTableKey(String dbTableKey) {
		this.dbTableKey = dbTableKey;
	}

	public String getDBTableKey() {
		return this.dbTableKey;
	}

	public void setStateument(String stateument) {
		this.stateument = stateument;
	}

	public String getStateument() {
		return this.stateument;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast holds only if the parent collection's clone creates a MetaReportDataTable. The
		// strings are shared with the original, which needs no copying because Java strings are
		// immutable.
		MetaReportDataTable dataTable = (MetaReportDataTable) super.clone();
		dataTable.setKey(this.key);
		dataTable.setCaption(this.caption);
		dataTable.setDescription(this.description);
		dataTable.setDBTableKey(this.dbTableKey);
		dataTable.setStateument(this.stateument);
		dataTable.setFilter(this.filter);
		dataTable.setSourceType(this.sourceType);
		return dataTable;
	}
}
