/*
 * Keeps an ordered list of MetaProcess entries read from a PreSaveProcess element. It works the
 * same way as the pre-load list, under a different tag name.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPreSaveProcess extends GenericNoKeyCollection<MetaProcess> {

	public static final String TAG_NAME = "PreSaveProcess";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObject = null;
		// Only Process tags produce a child; every other tag returns null. Each new process is
		// pre-processed from its node and then appended, so the list follows document order.
		if ("Process".equals(tagName)) {
			newMetaObject = new MetaProcess();
			newMetaObject.preProcessMetaObject(env, doc, node, flag, runType);
			add((MetaProcess) newMetaObject);
		}
		return newMetaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList child) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPreSaveProcess();
	}

}
