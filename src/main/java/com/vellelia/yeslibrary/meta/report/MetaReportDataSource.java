/*
 * A keyed collection of MetaReportDataTable entries that is itself identified by a key. During
 * loading, each "Table" child tag creates a table, pre-processes it with the current node and adds
 * it to the collection. clone relies on the inherited collection clone and then copies the key.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDataSource extends GenericKeyCollectionWithKey<MetaReportDataTable> {
	public static final String TAG_NAME = "DataSource";
	/**
	 * The key starts as null here, unlike the empty-string defaults used elsewhere, so getKey
	 * returns null until setKey is called.
	 */
	private String key = null;

	public MetaReportDataSource() {
	}
	@Override
	public String getKey(){
		return key;
	}
	public void setKey(String key){
		this.key = key;
	}


	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportDataSource();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaReportDataTable table = null;
		// Only the exact tag "Table" creates a child. Any other tag returns null without raising
		// an error.
		if ("Table".equals(tagName)) {
			table = new MetaReportDataTable();
			// Pre-processing runs before the table is added, so if it throws, the exception
			// propagates and the collection is left unchanged.
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
		}

		return table;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast requires the inherited clone to return a MetaReportDataSource. The key is
		// copied afterwards because the superclass does not know about this field.
		MetaReportDataSource dataSource = (MetaReportDataSource) super.clone();
		dataSource.setKey(this.key);
		return dataSource;
	}
}
