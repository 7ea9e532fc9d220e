/*
 * Wraps a source tree as a key-pair meta object so it can be stored in the list's source map,
 * exposing both the wrapped tree and its key.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.base.WrapperKeyPairMetaObject;

import java.util.LinkedList;

public class WrapperMetaDataMigrationSourceTree extends WrapperKeyPairMetaObject<MetaDataMigrationSourceTree> {
	public WrapperMetaDataMigrationSourceTree(MetaDataMigrationSourceTree obj) {
		super(obj);
	}

	public MetaDataMigrationSourceTree getTree() {
		return inner;
	}

	/**
	 * Delegates to the wrapped tree on every call instead of caching, so the wrapper's key always
	 * matches the tree's current object key.
	 */
	@Override
	public String getKey() {
		return inner.getKey();
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}
}
