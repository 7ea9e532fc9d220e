/*
 * Collects MetaIOProvider entries under the IOService tag, turning each IOProvider child tag into
 * a provider that is preprocessed and then added.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaIOService extends GenericKeyCollection<MetaIOProvider> {
	public static final String TAG_NAME = "IOService";

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Matching is exact and case-sensitive; any other tag yields null and leaves the
		// collection unchanged.
		if (MetaIOProvider.TAG_NAME.equals(tagName)) {
			obj = new MetaIOProvider();
			obj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaIOProvider) obj);
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}
}
