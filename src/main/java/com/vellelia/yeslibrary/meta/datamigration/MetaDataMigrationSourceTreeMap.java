package com.vellelia.yeslibrary.meta.datamigration;

import java.util.HashMap;

/**
 * The source trees of the migration list, keyed by source data object key. Trees are added in
 * their key-pair wrapper, which reports the tree's key.
 */
public class MetaDataMigrationSourceTreeMap {

	private HashMap<String, WrapperMetaDataMigrationSourceTree> treeMap = new HashMap<String, WrapperMetaDataMigrationSourceTree>();

	/**
	 * A tree added under a key already present replaces the earlier one.
	 */
	public void add(WrapperMetaDataMigrationSourceTree wrapper) {
		this.treeMap.put(wrapper.getKey(), wrapper);
	}

	/**
	 * Null when no tree has this key.
	 */
	public MetaDataMigrationSourceTree get(String key) {
		WrapperMetaDataMigrationSourceTree wrapper = this.treeMap.get(key);
		return wrapper == null ? null : wrapper.getTree();
	}
}
