/*
 * Defines one index of a table: a key, the indexed columns, a description and a uniqueness flag.
 * The object is a leaf with no children. A copy is made by clone, one field at a time.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A database index of a table. Columns is one comma-separated string of column names, in index
 * order, such as "StartTime,AlwaysValid,EndTime".
 */
public class MetaIndex extends KeyPairMetaObject {
	public static final String TAG_NAME = "Index";

	private String key = "";
	/**
	 * Kept as the whole comma-separated string. Nothing here splits or checks it, so the order of
	 * the names is exactly as written.
	 */
	private String columns = "";
	private String description = "";
	/**
	 * False until set, so an index is non-unique unless the file says otherwise.
	 */
	private boolean unique = false;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getColumns() {
		return columns;
	}

	public void setColumns(String columns) {
		this.columns = columns;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Any nested tag yields null, which leaves the index without children.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaIndex();
	}

	/**
	 * Copies all four fields. A new field must be added here as well, or clones lose it.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaIndex index = new MetaIndex();
		index.setKey(key);
		index.setColumns(columns);
		index.setDescription(description);
		index.setUnique(unique);
		return index;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
