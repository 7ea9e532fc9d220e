/*
 * Leaf entry for an Object element under an ObjectCollection, carrying only a key. It refuses
 * every child tag, and newInstance returns a fresh MetaArchiveObject.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Object节点 是 ArchiveRole ->
 * ObjectCollection节点的子节点
 * <Object Key="" />
 * 
 * @see MetaArchiveObject
 * @see MetaArchiveObjectCollection
 * 
 */
public class MetaArchiveObject extends KeyPairMetaObject {

	public static final String TAG_NAME = "Object";
	/**
	 * The key stays "" until setKey runs, and nothing here checks that it is non-empty or unique.
	 */
	private String key = "";

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveObject();
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
