/*
 * Describes an element of the metadata tree that is read under the AppendTable tag; it holds a
 * private object key and turns no nested tags into child objects.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAppendTable extends AbstractMetaObject {
	public static final String TAG_NAME = "AppendTable";

	private String objectKey = "";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAppendTable();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {

	}

	/**
	 * Every child tag yields null, so no nested element under this tag becomes an object.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}
}
