/*
 * Defines one table to be created: its DB name as key, a caption, a primary key constraint name,
 * and two owned collections of columns and indexes. getChildMetaObjects hands out those two
 * collections, columns first, then indexes. clone copies the scalar fields and deep-copies each
 * collection through its own clone.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A database table as it is to be created: the key is the DB table name, primaryKey the name of
 * its primary key constraint. A new table has empty column and index collections.
 */
public class MetaSchemaTable extends KeyPairMetaObject {
	public static final String TAG_NAME = "Table";

	private String key = "";
	private String caption = "";
	private String primaryKey = "";
	/**
	 * Both collections start as new empty instances, so a fresh table never needs a null check on
	 * them. The setters, however, can replace them with null.
	 */
	private MetaSchemaColumnCollection columnCollection = new MetaSchemaColumnCollection();
	private MetaIndexCollection indexCollection = new MetaIndexCollection();

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public MetaSchemaColumnCollection getColumnCollection() {
		return columnCollection;
	}

	public void setColumnCollection(MetaSchemaColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}

	public MetaIndexCollection getIndexCollection() {
		return indexCollection;
	}

	public void setIndexCollection(MetaIndexCollection indexCollection) {
		this.indexCollection = indexCollection;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The order matters to whoever walks the children: the column collection always comes
		// before the index collection.
		list.add(columnCollection);
		list.add(indexCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSchemaTable();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaSchemaTable table = new MetaSchemaTable();
		table.setKey(key);
		table.setCaption(caption);
		table.setPrimaryKey(primaryKey);
		// The cast is needed because the column collection's clone is typed wider than its own
		// class. The index collection's clone needs no cast. A collection that was set to null
		// stays null in the copy instead of throwing.
		table.setColumnCollection(columnCollection == null ? null : (MetaSchemaColumnCollection) columnCollection.clone());
		table.setIndexCollection(indexCollection == null ? null : indexCollection.clone());
		return table;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
