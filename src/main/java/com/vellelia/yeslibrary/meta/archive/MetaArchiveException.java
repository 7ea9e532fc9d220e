package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * <Exception Key="00"/>
 * <Exception Key="02"/>
 * <Exception Key="03"/>
 * ========================================
 * *
1、属性
节点名称：
Exception

属性：
key
•主键
 *
 * @see MetaArchiveException
 * @see MetaArchiveExceptionCollection
 * 
 */
public class MetaArchiveException extends KeyPairMetaObject {
	/**
	 * The "Exception" node inside an ExceptionCollection, carrying only a key such as "00". It is
	 * a metadata node, not a Java exception.
	 */
	public static final String TAG_NAME = "Exception";

	/**
	 * Starts empty until the parser or a caller sets it.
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
		return new MetaArchiveException();
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// A leaf node, so nested tags return null.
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
