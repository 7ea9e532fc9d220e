/*
 * Defines the AndroidDefine tag as a metadata object that holds no fields and reports no children.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAndroidDefine extends AbstractMetaObject {

	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Any child tag yields a fresh MetaAndroidDefine, which is returned but not stored in this
		// object.
		return new MetaAndroidDefine();
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public String getTagName() {
		return "AndroidDefine";
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAndroidDefine();
	}

}
