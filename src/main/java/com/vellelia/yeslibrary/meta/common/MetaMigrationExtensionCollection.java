/*
 * Keeps a keyed collection of MetaMigrationExtension entries. createChildMetaObject builds one
 * entry for each "MigrationExtension" node, preprocesses it, adds it and returns it; any other tag
 * gives null. doPostProcess only delegates to the inherited step and adds no per-entry work of its
 * own.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMigrationExtensionCollection extends GenericKeyCollection<MetaMigrationExtension> {
	public static final String TAG_NAME = "MigrationExtensionCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;
		if (MetaMigrationExtension.TAG_NAME.equals(tagName)) {
			MetaMigrationExtension extension = new MetaMigrationExtension();
			// Preprocessing runs before add, so the entry is added with its node's values already
			// applied.
			extension.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(extension);
			ao = extension;
		}
		return ao;
	}

	@Override
	public String getTagName() {
		return MetaMigrationExtensionCollection.TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMigrationExtensionCollection();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
	}
}
