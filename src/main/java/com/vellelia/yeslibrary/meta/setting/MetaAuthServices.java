/*
 * Collects MetaAuthService entries under the AuthServices tag, creating each one from a matching
 * child tag during parsing. newInstance gives an empty collection of the same type.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAuthServices extends GenericKeyCollection<MetaAuthService> {
	public static final String TAG_NAME = "AuthServices";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Only the exact, case-sensitive tag AuthService creates an entry, which is preprocessed
		// before it is added; other tags return null.
		if (MetaAuthService.TAG_NAME.equals(tagName)) {
			obj = new MetaAuthService();
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaAuthService) obj);
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAuthServices();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
